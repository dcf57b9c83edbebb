/*
 * Profile-edit feature switch; isEnabled returns true unconditionally.
 */
package me.obteno.io.architecture.staff.menu.myprofile.edit;

public abstract class ProfileEditFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
