/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * C2EMainFragment receives its injected members.
 */
package me.obteno.io.architecture.c2e.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = C2EMainFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface C2EMainFragmentEntryPoint {
  void injectFragment(C2EMainFragment fragment);
}
