/*
 * Reports the feature as enabled; isEnabled always returns true.
 */
package me.obteno.io.custom.activity;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
