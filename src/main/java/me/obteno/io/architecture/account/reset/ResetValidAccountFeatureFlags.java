/*
 * Reports the reset valid account feature as enabled; isEnabled always returns true.
 */
package me.obteno.io.architecture.account.reset;

public abstract class ResetValidAccountFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
