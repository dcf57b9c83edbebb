/*
 * A single switch whose isEnabled check always returns true.
 */
package me.obteno.io.architecture.users.invite;

public abstract class UserInviteFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
