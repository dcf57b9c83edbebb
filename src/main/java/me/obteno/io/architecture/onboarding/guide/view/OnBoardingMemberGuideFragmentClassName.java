/*
 * Stores the binary name of a class nested in OnBoardingMemberGuideFragment, in a non-final static
 * field.
 */
package me.obteno.io.architecture.onboarding.guide.view;

public abstract class OnBoardingMemberGuideFragmentClassName {
  public static String fragmentClassName =
      "me.obteno.io.architecture.onboarding.guide.view.OnBoardingMemberGuideFragment$b";
}
