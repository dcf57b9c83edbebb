/*
 * isEnabled returns true on every call and reads no state.
 */
package me.obteno.io.feature.schedule.calendar;

public abstract class ScheduleCalendarFlags {
    public static boolean isEnabled() {
        return true;
    }
}
