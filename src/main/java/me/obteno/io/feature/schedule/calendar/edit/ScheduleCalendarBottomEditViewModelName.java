package me.obteno.io.feature.schedule.calendar.edit;

/**
 * View model name held as a plain string for matching by name.
 */
public abstract class ScheduleCalendarBottomEditViewModelName {
    // Fully qualified name of the view model class.
    public static String viewModelClassName = "me.obteno.io.feature.schedule.calendar.edit.ScheduleCalendarBottomEditContentViewModel";
}
