/*
 * Static switch whose isEnabled check returns true on every call.
 */
package me.obteno.io.architecture.schedule.basicwork;

/**
 * Always reports true.
 */
public abstract class BasicWorkFeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
