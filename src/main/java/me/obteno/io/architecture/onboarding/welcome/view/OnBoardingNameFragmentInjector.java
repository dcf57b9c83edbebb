/*
 * Entry point in the fragment component that the base class casts its component to in order to
 * inject OnBoardingNameFragment.
 */
package me.obteno.io.architecture.onboarding.welcome.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = OnBoardingNameFragment.class)
public interface OnBoardingNameFragmentInjector {
  /**
   * Invoked at most once per fragment, guarded by the base class's injected flag.
   */
  void injectOnBoardingNameFragment(OnBoardingNameFragment onBoardingNameFragment);
}
