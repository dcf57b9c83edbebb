/*
 * Entry point in the fragment component that the base fragment uses to inject OTMainFragment.
 */
package me.obteno.io.architecture.ot;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = OTMainFragment.class)
public interface OTMainFragmentInjector {
  /**
   * Invoked at most once per fragment, from inject() during attach.
   */
  void injectOTMainFragment(OTMainFragment oTMainFragment);
}
