/*
 * Holds OnBoardingViewModel's fully qualified class name in a non-final static string.
 */
package me.obteno.io.architecture.onboarding;

public abstract class OnBoardingViewModelClassName {
  public static String viewModelClassName =
      "me.obteno.io.architecture.onboarding.OnBoardingViewModel";
}
