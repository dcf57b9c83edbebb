/*
 * isEnabled returns true on every call and reads no state.
 */
package me.obteno.io.feature.schedule.calendar.load;

public abstract class ScheduleCalendarLoadFlags {
    public static boolean isEnabled() {
        return true;
    }
}
