/*
 * Static isEnabled check that returns true on every call.
 */
package me.obteno.io.architecture.account.signup;

public abstract class SignUpFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
