package me.obteno.io.architecture.common.dialog;

/**
 * Offers a static check that returns true for every caller, unconditionally.
 */
public abstract class FeatureFlags {
    public static boolean alwaysEnabled() {
        return true;
    }
}
