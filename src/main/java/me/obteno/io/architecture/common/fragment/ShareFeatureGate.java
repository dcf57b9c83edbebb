/*
 * isEnabled always returns true; there is no condition to check.
 */
package me.obteno.io.architecture.common.fragment;

public abstract class ShareFeatureGate {
  public static boolean isEnabled() {
    return true;
  }
}
