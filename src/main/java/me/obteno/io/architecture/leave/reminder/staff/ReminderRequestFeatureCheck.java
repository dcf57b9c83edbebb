/*
 * Exposes a switch whose isEnabled returns true unconditionally, with no state.
 */
package me.obteno.io.architecture.leave.reminder.staff;

public abstract class ReminderRequestFeatureCheck {
    public static boolean isEnabled() { return true; }
}
