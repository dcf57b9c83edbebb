/*
 * Reports the reset password feature as enabled; isEnabled always returns true.
 */
package me.obteno.io.architecture.account.reset;

public abstract class ResetPasswordFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
