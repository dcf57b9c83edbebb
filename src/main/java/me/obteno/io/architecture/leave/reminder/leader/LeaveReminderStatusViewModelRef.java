/*
 * Holds the same fully qualified ViewModel class name as LeaveReminderStatusViewModelKey.
 */
package me.obteno.io.architecture.leave.reminder.leader;

public abstract class LeaveReminderStatusViewModelRef {
    public static String viewModelClassName = "me.obteno.io.architecture.leave.reminder.leader.LeaveReminderStatusViewModel";
}
