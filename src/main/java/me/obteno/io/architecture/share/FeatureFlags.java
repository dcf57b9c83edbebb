/*
 * A gate whose isEnabled returns true every time, with no state.
 */
package me.obteno.io.architecture.share;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
