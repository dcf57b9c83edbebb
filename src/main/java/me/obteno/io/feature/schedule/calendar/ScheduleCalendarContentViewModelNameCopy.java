package me.obteno.io.feature.schedule.calendar;

/**
 * Carries the same string as the plain holder; both must change together if the view model class
 * is renamed.
 */
public abstract class ScheduleCalendarContentViewModelNameCopy {
    // Fully qualified name of the view model class.
    public static String viewModelClassName = "me.obteno.io.feature.schedule.calendar.ScheduleCalendarContentViewModel";
}
