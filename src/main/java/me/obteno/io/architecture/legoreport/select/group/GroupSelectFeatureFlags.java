/*
 * Feature flag for group selection whose isEnabled always returns true.
 */
package me.obteno.io.architecture.legoreport.select.group;

public abstract class GroupSelectFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
