/*
 * Reports the photo dialog as enabled; the method always returns true.
 */
package me.obteno.io.architecture.place.detail.sub;

public abstract class PlaceDetailPhotoFeatureFlags {
  public static boolean isPhotoDialogEnabled() {
    return true;
  }
}
