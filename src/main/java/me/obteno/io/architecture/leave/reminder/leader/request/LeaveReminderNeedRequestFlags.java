/*
 * Reports the feature as on: isEnabled returns true unconditionally.
 */
package me.obteno.io.architecture.leave.reminder.leader.request;

public abstract class LeaveReminderNeedRequestFlags {
    public static boolean isEnabled() {
        return true;
    }
}
