/*
 * Reports the OT feature as on: isEnabled always returns true.
 */
package me.obteno.io.architecture.ot;

public abstract class OTFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
