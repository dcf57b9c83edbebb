/*
 * Holds the fully qualified LeaveReminderRequestViewModel class name as a public, mutable static
 * string.
 */
package me.obteno.io.architecture.leave.reminder.staff;

public abstract class LeaveReminderRequestViewModelName {

    public static String viewModelClassName = "me.obteno.io.architecture.leave.reminder.staff.LeaveReminderRequestViewModel";
}
