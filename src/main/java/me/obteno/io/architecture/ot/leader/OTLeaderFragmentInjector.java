/*
 * Hilt entry point installed in the fragment component; OTLeaderBaseFragment casts its component
 * to this type to inject an OTLeaderMainFragment's fields.
 */
package me.obteno.io.architecture.ot.leader;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OTLeaderMainFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OTLeaderFragmentInjector {
  void injectFragment(OTLeaderMainFragment otLeaderMainFragment);
}
