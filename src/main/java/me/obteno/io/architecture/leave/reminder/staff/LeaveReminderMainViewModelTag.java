/*
 * Holds the same LeaveReminderMainViewModel class name string as the Name class, kept as a
 * separate mutable static.
 */
package me.obteno.io.architecture.leave.reminder.staff;

public abstract class LeaveReminderMainViewModelTag {

    public static String viewModelClassName = "me.obteno.io.architecture.leave.reminder.staff.LeaveReminderMainViewModel";
}
