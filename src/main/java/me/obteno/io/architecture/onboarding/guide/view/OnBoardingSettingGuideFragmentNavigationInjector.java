/*
 * Assigns a WorkplaceNavigation to an OnBoardingSettingGuideFragment by writing its
 * workplaceNavigation field directly; nothing is checked or returned.
 */
package me.obteno.io.architecture.onboarding.guide.view;

import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation;

public abstract class OnBoardingSettingGuideFragmentNavigationInjector {
  public static void injectWorkplaceNavigation(OnBoardingSettingGuideFragment instance, WorkplaceNavigation workplaceNavigation) {
    instance.workplaceNavigation = workplaceNavigation;
  }

}
