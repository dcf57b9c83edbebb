/*
 * Holds a fixed flag: isEnabled always returns true and keeps no state.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card;

public abstract class AttendanceCardToggleFlag {
    public static boolean isEnabled() {
        return true;
    }
}
