/*
 * Setting guide toggle whose isFeatureEnabled returns true on every call.
 */
package me.obteno.io.architecture.onboarding.guide.view;

public abstract class OnBoardingSettingGuideFeatureToggle {
  public static boolean isFeatureEnabled() {
    return true;
  }
}
