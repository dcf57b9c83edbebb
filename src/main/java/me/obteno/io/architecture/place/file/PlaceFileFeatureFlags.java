/*
 * Exposes one static check, isEnabled, which unconditionally returns true.
 */
package me.obteno.io.architecture.place.file;

public abstract class PlaceFileFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
