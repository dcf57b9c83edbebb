/*
 * Reports the feature as supported; isSupported returns true unconditionally.
 */
package me.obteno.io.custom.view;

public abstract class FeatureToggle {
    public static boolean isSupported() {
        return true;
    }
}
