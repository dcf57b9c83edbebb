/*
 * Stores the binary name of a class nested in OnBoardingCustomerServiceGuideFragment, in a
 * non-final static field.
 */
package me.obteno.io.architecture.onboarding.guide.view;

public abstract class OnBoardingCustomerServiceGuideFragmentClassName {
  public static String fragmentClassName =
      "me.obteno.io.architecture.onboarding.guide.view.OnBoardingCustomerServiceGuideFragment$b";
}
