/*
 * A single switch whose isEnabled check always returns true.
 */
package me.obteno.io.architecture.users.edit;

public abstract class UserAddDialogFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
