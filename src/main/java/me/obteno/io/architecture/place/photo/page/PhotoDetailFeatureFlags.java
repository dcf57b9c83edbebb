/*
 * Reports the photo detail feature as enabled: isEnabled always returns true.
 */
package me.obteno.io.architecture.place.photo.page;

public abstract class PhotoDetailFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
