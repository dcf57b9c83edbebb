/*
 * Stores the same nested class name as OnBoardingGuideDialogFragmentClassName, in a non-final
 * static field.
 */
package me.obteno.io.architecture.onboarding.guide;

public abstract class OnBoardingGuideDialogFragmentClassNameCopy {
  public static String dialogFragmentClassName =
      "me.obteno.io.architecture.onboarding.guide.OnBoardingGuideDialogFragment$b";
}
