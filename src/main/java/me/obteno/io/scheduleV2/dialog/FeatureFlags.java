/*
 * Reports the feature as available: isAvailable returns true unconditionally.
 */
package me.obteno.io.scheduleV2.dialog;

public abstract class FeatureFlags {

    public static boolean isAvailable() {

        return true;
    }
}
