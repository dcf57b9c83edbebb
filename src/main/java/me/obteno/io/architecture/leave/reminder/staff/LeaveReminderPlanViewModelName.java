/*
 * Holds the fully qualified LeaveReminderPlanViewModel class name as a public, mutable static
 * string.
 */
package me.obteno.io.architecture.leave.reminder.staff;

public abstract class LeaveReminderPlanViewModelName {

    public static String viewModelClassName = "me.obteno.io.architecture.leave.reminder.staff.LeaveReminderPlanViewModel";
}
