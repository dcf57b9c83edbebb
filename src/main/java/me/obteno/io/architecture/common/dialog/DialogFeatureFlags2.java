/*
 * isEnabled unconditionally returns true, so callers always treat the feature as on.
 */
package me.obteno.io.architecture.common.dialog;

public abstract class DialogFeatureFlags2 {
  public static boolean isEnabled() {
    return true;
  }
}
