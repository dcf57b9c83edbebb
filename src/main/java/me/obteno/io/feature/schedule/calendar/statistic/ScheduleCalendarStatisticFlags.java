/*
 * isEnabled returns true on every call and reads no state.
 */
package me.obteno.io.feature.schedule.calendar.statistic;

public abstract class ScheduleCalendarStatisticFlags {
    public static boolean isEnabled() {
        return true;
    }
}
