/*
 * Static switch whose isEnabled check returns true on every call.
 */
package me.obteno.io.architecture.scheduleV3.calendar.dialog;

/**
 * Always reports true.
 */
public abstract class ScheduleChangeHistoryFeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
