/*
 * Feature switch for the request screen; isEnabled always returns true.
 */
package me.obteno.io.architecture.ot.request;

public abstract class OTRequestFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
