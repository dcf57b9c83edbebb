/*
 * Profile feature switch; isEnabled returns true unconditionally.
 */
package me.obteno.io.architecture.staff.menu.myprofile;

public abstract class MyProfileFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
