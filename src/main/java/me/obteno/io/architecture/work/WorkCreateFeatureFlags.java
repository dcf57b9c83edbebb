/*
 * Reports the work-creation feature as enabled; isEnabled always returns true.
 */
package me.obteno.io.architecture.work;

public abstract class WorkCreateFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
