/*
 * Marks the onboarding feature enabled: isFeatureEnabled returns true unconditionally.
 */
package me.obteno.io.architecture.onboarding;

public abstract class OnBoardingFeatureToggle {
  public static boolean isFeatureEnabled() {
    return true;
  }
}
