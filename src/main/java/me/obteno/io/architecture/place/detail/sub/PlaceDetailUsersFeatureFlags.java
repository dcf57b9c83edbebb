/*
 * Reports the users dialog as enabled; the method always returns true.
 */
package me.obteno.io.architecture.place.detail.sub;

public abstract class PlaceDetailUsersFeatureFlags {
  public static boolean isUsersDialogEnabled() {
    return true;
  }
}
