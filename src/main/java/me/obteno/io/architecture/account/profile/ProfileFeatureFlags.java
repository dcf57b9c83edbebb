/*
 * Reports the profile feature as enabled; isEnabled always returns true.
 */
package me.obteno.io.architecture.account.profile;

public abstract class ProfileFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
