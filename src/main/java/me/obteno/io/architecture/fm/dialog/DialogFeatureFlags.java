/*
 * Holds one static flag, which the static initializer sets to true and isEnabled returns.
 */
package me.obteno.io.architecture.fm.dialog;

public abstract class DialogFeatureFlags {
    private static final boolean isEnabled;

    static {
        isEnabled = true;
    }

    public static boolean isEnabled() {
        return DialogFeatureFlags.isEnabled;
    }
}
