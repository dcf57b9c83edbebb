package me.obteno.io.feature.schedule.calendar;

/**
 * Holds the view model name as a plain string so it can be matched without loading the class.
 */
public abstract class ScheduleCalendarContentViewModelName {
    // Fully qualified name of the view model class.
    public static String viewModelClassName = "me.obteno.io.feature.schedule.calendar.ScheduleCalendarContentViewModel";
}
