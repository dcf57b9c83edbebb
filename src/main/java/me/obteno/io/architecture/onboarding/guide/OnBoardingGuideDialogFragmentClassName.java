/*
 * Stores, as a static string, the binary name of a class nested in OnBoardingGuideDialogFragment.
 */
package me.obteno.io.architecture.onboarding.guide;

public abstract class OnBoardingGuideDialogFragmentClassName {
  public static String dialogFragmentClassName =
      "me.obteno.io.architecture.onboarding.guide.OnBoardingGuideDialogFragment$b";
}
