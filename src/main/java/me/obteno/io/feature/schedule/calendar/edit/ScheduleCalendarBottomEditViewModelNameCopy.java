package me.obteno.io.feature.schedule.calendar.edit;

/**
 * Must stay identical to the plain holder's string.
 */
public abstract class ScheduleCalendarBottomEditViewModelNameCopy {
    // Fully qualified name of the view model class.
    public static String viewModelClassName = "me.obteno.io.feature.schedule.calendar.edit.ScheduleCalendarBottomEditContentViewModel";
}
