/*
 * Reports a gate as open: isEnabled always returns true without any state.
 */
package me.obteno.io.architecture.account.dialog;

public abstract class AlwaysOnFeatureGates {
    public static boolean isEnabled() {
        return true;
    }
}
