/*
 * The onboarding guide toggle; isFeatureEnabled has no condition and returns true.
 */
package me.obteno.io.architecture.onboarding.guide;

public abstract class OnBoardingGuideFeatureToggle {
  public static boolean isFeatureEnabled() {
    return true;
  }
}
