/*
 * Reports the feature as on: isEnabled returns true unconditionally.
 */
package me.obteno.io.architecture.leave.reminder.leader;

public abstract class LeaveReminderStatusFlags {
    public static boolean isEnabled() {
        return true;
    }
}
