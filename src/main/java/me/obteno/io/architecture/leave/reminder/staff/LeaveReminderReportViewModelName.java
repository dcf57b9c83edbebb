/*
 * Holds the fully qualified LeaveReminderReportViewModel class name as a public, mutable static
 * string.
 */
package me.obteno.io.architecture.leave.reminder.staff;

public abstract class LeaveReminderReportViewModelName {

    public static String viewModelClassName = "me.obteno.io.architecture.leave.reminder.staff.LeaveReminderReportViewModel";
}
