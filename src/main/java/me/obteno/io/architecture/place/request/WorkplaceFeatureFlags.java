/*
 * Reports the workplace feature as enabled: isEnabled always returns true.
 */
package me.obteno.io.architecture.place.request;

public abstract class WorkplaceFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
