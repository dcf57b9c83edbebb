/*
 * Holds a fixed flag: isEnabled always returns true and keeps no state.
 */
package me.obteno.io.architecture.staff.home.compose.card;

public abstract class UserAuthCardEnabledFlag {
    public static boolean isEnabled() {
        return true;
    }
}
