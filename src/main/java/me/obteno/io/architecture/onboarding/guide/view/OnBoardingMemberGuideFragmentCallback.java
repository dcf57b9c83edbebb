/*
 * Adapts OnBoardingMemberGuideFragment to a one-argument Kotlin function: invoke hands its
 * argument to Checks.check, then returns provideArgs for the held fragment with null as second
 * argument.
 */
package me.obteno.io.architecture.onboarding.guide.view;

import kotlin.jvm.functions.Function1;

import util.Checks;

public final class OnBoardingMemberGuideFragmentCallback implements Function1{
public final OnBoardingMemberGuideFragment fragment;
public OnBoardingMemberGuideFragmentCallback(OnBoardingMemberGuideFragment fragment) {
  this.fragment = fragment;
}

@Override
public final Object invoke(Object result) {
  OnBoardingMemberGuideFragment fragment = this.fragment;
  Checks.check(result);
  return OnBoardingMemberGuideFragment.provideArgs(fragment, null);
}
}
