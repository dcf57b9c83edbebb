/*
 * Holds, as a static string, the fully qualified class name of LeaveReminderNeedRequestViewModel.
 */
package me.obteno.io.architecture.leave.reminder.leader.request;

public abstract class LeaveReminderNeedRequestViewModelKey {
    public static String viewModelClassName = "me.obteno.io.architecture.leave.reminder.leader.request.LeaveReminderNeedRequestViewModel";
}
