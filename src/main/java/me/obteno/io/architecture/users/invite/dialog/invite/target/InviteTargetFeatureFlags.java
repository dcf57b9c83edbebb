/*
 * A single switch whose isEnabled check always returns true.
 */
package me.obteno.io.architecture.users.invite.dialog.invite.target;

public abstract class InviteTargetFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
