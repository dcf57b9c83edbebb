/*
 * Holds the same OnBoardingViewModel class name, also as a non-final static string.
 */
package me.obteno.io.architecture.onboarding;

public abstract class OnBoardingViewModelClassNameCopy {
  public static String viewModelClassName =
      "me.obteno.io.architecture.onboarding.OnBoardingViewModel";
}
