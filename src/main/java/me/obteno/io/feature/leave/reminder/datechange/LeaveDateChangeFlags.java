/*
 * Feature switch for leave date change that is fixed on: isEnabled returns true on every call.
 */
package me.obteno.io.feature.leave.reminder.datechange;

public abstract class LeaveDateChangeFlags {
    public static boolean isEnabled() {
        return true;
    }
}
