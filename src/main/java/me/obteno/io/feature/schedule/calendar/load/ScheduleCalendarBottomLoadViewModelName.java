package me.obteno.io.feature.schedule.calendar.load;

/**
 * View model name held as a plain string for matching by name.
 */
public abstract class ScheduleCalendarBottomLoadViewModelName {
    // Fully qualified name of the view model class.
    public static String viewModelClassName = "me.obteno.io.feature.schedule.calendar.load.ScheduleCalendarBottomLoadContentViewModel";
}
