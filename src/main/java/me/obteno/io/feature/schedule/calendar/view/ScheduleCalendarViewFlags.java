/*
 * isEnabled returns true on every call and reads no state.
 */
package me.obteno.io.feature.schedule.calendar.view;

public abstract class ScheduleCalendarViewFlags {
    public static boolean isEnabled() {
        return true;
    }
}
