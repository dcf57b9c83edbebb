/*
 * Declares the fragment component entry point that Hilt_PlaceAddAddressFragment casts its
 * component to, so it can inject a PlaceAddAddressFragment's members.
 */
package me.obteno.io.architecture.place.add;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlaceAddAddressFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlaceAddAddressFragmentEntryPoint {
  void injectAddressFragment(PlaceAddAddressFragment unsafeCasted);
}
