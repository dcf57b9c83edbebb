/*
 * Holds the fully qualified LeaveReminderMainViewModel class name as a public, mutable static
 * string.
 */
package me.obteno.io.architecture.leave.reminder.staff;

public abstract class LeaveReminderMainViewModelName {

    public static String viewModelClassName = "me.obteno.io.architecture.leave.reminder.staff.LeaveReminderMainViewModel";
}
