/*
 * Holds, as a static string, the fully qualified class name of LeaveReminderAssignedViewModel.
 */
package me.obteno.io.architecture.leave.reminder.leader;

public abstract class LeaveReminderAssignedViewModelKey {
    public static String viewModelClassName = "me.obteno.io.architecture.leave.reminder.leader.LeaveReminderAssignedViewModel";
}
