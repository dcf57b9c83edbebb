package me.obteno.io.architecture.staff.menu.myprofile.image;

/**
 * Profile-image feature switch; isEnabled returns true unconditionally.
 */
public abstract class ProfileImageFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
