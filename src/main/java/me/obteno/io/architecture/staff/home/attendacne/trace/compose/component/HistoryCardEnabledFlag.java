/*
 * Holds a fixed flag: isEnabled always returns true and keeps no state.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.compose.component;

public abstract class HistoryCardEnabledFlag {
    public static boolean isEnabled() {
        return true;
    }
}
