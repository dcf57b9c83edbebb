/*
 * Holds the binary name of SettingGuideViewModel, nested in OnBoardingSettingGuideFragment, as a
 * reassignable static string.
 */
package me.obteno.io.architecture.onboarding.guide.view;

public abstract class OnBoardingSettingGuideViewModelClassName {
  public static String viewModelClassName =
      "me.obteno.io.architecture.onboarding.guide.view.OnBoardingSettingGuideFragment$SettingGuideViewModel";
}
