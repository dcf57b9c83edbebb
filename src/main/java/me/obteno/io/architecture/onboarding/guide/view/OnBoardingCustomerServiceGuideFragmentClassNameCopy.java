/*
 * Same nested class name as OnBoardingCustomerServiceGuideFragmentClassName, held in a
 * reassignable static field.
 */
package me.obteno.io.architecture.onboarding.guide.view;

public abstract class OnBoardingCustomerServiceGuideFragmentClassNameCopy {
  public static String fragmentClassName =
      "me.obteno.io.architecture.onboarding.guide.view.OnBoardingCustomerServiceGuideFragment$b";
}
