/*
 * Holds the same nested SettingGuideViewModel name as OnBoardingSettingGuideViewModelClassName, in
 * a reassignable static field.
 */
package me.obteno.io.architecture.onboarding.guide.view;

public abstract class OnBoardingSettingGuideViewModelClassNameCopy {
  public static String viewModelClassName =
      "me.obteno.io.architecture.onboarding.guide.view.OnBoardingSettingGuideFragment$SettingGuideViewModel";
}
