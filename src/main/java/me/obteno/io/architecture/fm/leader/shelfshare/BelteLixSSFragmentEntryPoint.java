/*
 * Hilt entry point in FragmentComponent; the fragment base casts its component to this type and
 * calls injectFragment to fill BelteLixSSFragment's members.
 */
package me.obteno.io.architecture.fm.leader.shelfshare;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BelteLixSSFragment.class
)
@InstallIn(
    FragmentComponent.class
)
@GeneratedEntryPoint
public interface BelteLixSSFragmentEntryPoint {
    void injectFragment(BelteLixSSFragment uncheckedFragment);
}
