/*
 * Hilt entry point installed in FragmentComponent; the detail fragment base casts its component to
 * it and calls injectFragment to fill BelteLixSSDetailFragment's members.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BelteLixSSDetailFragment.class
)
@InstallIn(
    FragmentComponent.class
)
@GeneratedEntryPoint
public interface BelteLixSSDetailFragmentEntryPoint {
    void injectFragment(BelteLixSSDetailFragment uncheckedFragment);
}
