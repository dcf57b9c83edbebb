/*
 * Holds the same fully qualified ViewModel class name as LeaveReminderAssignedViewModelKey.
 */
package me.obteno.io.architecture.leave.reminder.leader;

public abstract class LeaveReminderAssignedViewModelRef {
    public static String viewModelClassName = "me.obteno.io.architecture.leave.reminder.leader.LeaveReminderAssignedViewModel";
}
