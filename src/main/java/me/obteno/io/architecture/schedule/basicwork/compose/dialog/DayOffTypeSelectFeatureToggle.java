/*
 * Static switch whose isEnabled check returns true on every call.
 */
package me.obteno.io.architecture.schedule.basicwork.compose.dialog;

/**
 * Always reports true.
 */
public abstract class DayOffTypeSelectFeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
