/*
 * isEnabled returns true on every call and reads no state.
 */
package me.obteno.io.feature.schedule.calendar.edit;

public abstract class ScheduleCalendarEditFlags {
    public static boolean isEnabled() {
        return true;
    }
}
