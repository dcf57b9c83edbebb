/*
 * Exposes a switch whose isEnabled returns true unconditionally, with no state.
 */
package me.obteno.io.architecture.leave.reminder.staff;

public abstract class StaffReminderEnabledCheck {
    public static boolean isEnabled() { return true; }
}
