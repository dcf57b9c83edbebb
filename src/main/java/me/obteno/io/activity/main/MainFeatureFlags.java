/*
 * Feature check that is hard-wired on: isEnabled always returns true.
 */
package me.obteno.io.activity.main;

public abstract class MainFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
