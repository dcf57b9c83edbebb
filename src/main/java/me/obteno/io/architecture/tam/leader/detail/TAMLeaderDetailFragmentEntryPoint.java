/*
 * Entry point installed in the fragment component; BaseTAMLeaderDetailFragment.inject gets it from
 * its component and calls injectFragment once on attach.
 */
package me.obteno.io.architecture.tam.leader.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = TAMLeaderDetailFragment.class
)
public interface TAMLeaderDetailFragmentEntryPoint {
  void injectFragment(TAMLeaderDetailFragment fragment);
}
