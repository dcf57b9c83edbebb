/*
 * Member guide toggle; isFeatureEnabled always answers true, with no condition.
 */
package me.obteno.io.architecture.onboarding.guide.view;

public abstract class OnBoardingMemberGuideFeatureToggle {
  public static boolean isFeatureEnabled() {
    return true;
  }
}
