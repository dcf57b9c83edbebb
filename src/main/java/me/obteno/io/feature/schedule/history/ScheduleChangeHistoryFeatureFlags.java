/*
 * Reports schedule change history as enabled; the method always returns true.
 */
package me.obteno.io.feature.schedule.history;

public abstract class ScheduleChangeHistoryFeatureFlags {
    public static boolean isScheduleChangeHistoryEnabled() {
        return true;
    }
}
