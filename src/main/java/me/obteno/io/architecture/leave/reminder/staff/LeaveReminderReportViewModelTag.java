/*
 * Holds the same LeaveReminderReportViewModel class name string as the Name class, kept as a
 * separate mutable static.
 */
package me.obteno.io.architecture.leave.reminder.staff;

public abstract class LeaveReminderReportViewModelTag {

    public static String viewModelClassName = "me.obteno.io.architecture.leave.reminder.staff.LeaveReminderReportViewModel";
}
