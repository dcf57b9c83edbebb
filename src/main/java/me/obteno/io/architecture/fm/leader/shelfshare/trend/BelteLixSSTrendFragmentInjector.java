/*
 * Entry point installed in the fragment component; the base class's inject() casts the component
 * to this type to hand the fragment over.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.trend;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BelteLixSSTrendFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface BelteLixSSTrendFragmentInjector {
  void injectFragment(BelteLixSSTrendFragment fragment);
}
