/*
 * Holds the same fully qualified ViewModel class name as LeaveReminderNeedRequestViewModelKey.
 */
package me.obteno.io.architecture.leave.reminder.leader.request;

public abstract class LeaveReminderNeedRequestViewModelRef {
    public static String viewModelClassName = "me.obteno.io.architecture.leave.reminder.leader.request.LeaveReminderNeedRequestViewModel";
}
