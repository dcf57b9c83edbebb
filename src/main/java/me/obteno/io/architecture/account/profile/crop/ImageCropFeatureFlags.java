/*
 * Reports the image crop feature as enabled; isEnabled always returns true.
 */
package me.obteno.io.architecture.account.profile.crop;

public abstract class ImageCropFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
