/*
 * Holds, as a static string, the fully qualified class name of LeaveReminderStatusViewModel.
 */
package me.obteno.io.architecture.leave.reminder.leader;

public abstract class LeaveReminderStatusViewModelKey {
    public static String viewModelClassName = "me.obteno.io.architecture.leave.reminder.leader.LeaveReminderStatusViewModel";
}
