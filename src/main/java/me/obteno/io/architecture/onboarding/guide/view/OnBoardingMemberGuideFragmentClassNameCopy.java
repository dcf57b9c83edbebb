/*
 * Same nested class name as OnBoardingMemberGuideFragmentClassName, in a reassignable static
 * field.
 */
package me.obteno.io.architecture.onboarding.guide.view;

public abstract class OnBoardingMemberGuideFragmentClassNameCopy {
  public static String fragmentClassName =
      "me.obteno.io.architecture.onboarding.guide.view.OnBoardingMemberGuideFragment$b";
}
