/*
 * Declares the fragment component entry point that Hilt_PlaceAddLocationFragment casts its
 * component to, so it can inject a PlaceAddLocationFragment's members.
 */
package me.obteno.io.architecture.place.add;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlaceAddLocationFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlaceAddLocationFragmentEntryPoint {
  void injectLocationFragment(PlaceAddLocationFragment unsafeCasted);
}
