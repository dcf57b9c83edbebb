package me.obteno.io.feature.schedule.history;

public abstract class ScheduleChangeHistoryViewModelKeys {
    // Fully qualified view model class name, used as a lookup key.
    public static String viewModelName = "me.obteno.io.feature.schedule.history.ScheduleChangeHistoryViewModel";
}
