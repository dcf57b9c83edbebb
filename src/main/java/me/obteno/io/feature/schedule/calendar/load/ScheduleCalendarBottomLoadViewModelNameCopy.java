package me.obteno.io.feature.schedule.calendar.load;

/**
 * Must stay identical to the plain holder's string.
 */
public abstract class ScheduleCalendarBottomLoadViewModelNameCopy {
    // Fully qualified name of the view model class.
    public static String viewModelClassName = "me.obteno.io.feature.schedule.calendar.load.ScheduleCalendarBottomLoadContentViewModel";
}
