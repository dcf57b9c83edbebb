/*
 * Reports the file dialog as enabled; the method always returns true.
 */
package me.obteno.io.architecture.place.detail.sub;

public abstract class PlaceDetailFileFeatureFlags {
  public static boolean isFileDialogEnabled() {
    return true;
  }
}
