package me.obteno.io.feature.schedule.calendar.view;

/**
 * View model name held as a plain string for matching by name.
 */
public abstract class ScheduleCalendarBottomContentViewModelName {
    // Fully qualified name of the view model class.
    public static String viewModelClassName = "me.obteno.io.feature.schedule.calendar.view.ScheduleCalendarBottomContentViewModel";
}
