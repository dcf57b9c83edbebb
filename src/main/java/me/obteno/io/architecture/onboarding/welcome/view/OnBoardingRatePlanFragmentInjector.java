/*
 * Entry point installed in the fragment component; the base class casts its component to it to
 * fill OnBoardingRatePlanFragment's members.
 */
package me.obteno.io.architecture.onboarding.welcome.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = OnBoardingRatePlanFragment.class)
public interface OnBoardingRatePlanFragmentInjector {
  /**
   * Called from inject() during attach, only the first time.
   */
  void injectOnBoardingRatePlanFragment(OnBoardingRatePlanFragment onBoardingRatePlanFragment);
}
