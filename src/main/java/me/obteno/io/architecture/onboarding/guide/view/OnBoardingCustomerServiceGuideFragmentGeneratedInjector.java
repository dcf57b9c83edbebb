/*
 * Declares how the fragment component injects OnBoardingCustomerServiceGuideFragment;
 * Hilt_OnBoardingCustomerServiceGuideFragment.inject casts generatedComponent() to this type.
 */
package me.obteno.io.architecture.onboarding.guide.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

// Entry point through which the component injects the fragment
@OriginatingElement(
    topLevelClass = OnBoardingCustomerServiceGuideFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OnBoardingCustomerServiceGuideFragmentGeneratedInjector {
  /**
   * The injected flag in Hilt_OnBoardingCustomerServiceGuideFragment keeps this to one call per
   * fragment instance.
   */
  void injectOnBoardingCustomerServiceGuideFragment(OnBoardingCustomerServiceGuideFragment fragment);
}
