/*
 * Reports the dialog feature as enabled with no condition: isEnabled always returns true.
 */
package me.obteno.io.architecture.common.dialog;

public abstract class DialogFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
