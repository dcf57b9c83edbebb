/*
 * Declares the fragment component entry point that Hilt_PlaceAddSelectFragment casts its component
 * to, so it can inject a PlaceAddSelectFragment's members.
 */
package me.obteno.io.architecture.place.add;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlaceAddSelectFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlaceAddSelectFragmentEntryPoint {
  void injectSelectFragment(PlaceAddSelectFragment unsafeCasted);
}
