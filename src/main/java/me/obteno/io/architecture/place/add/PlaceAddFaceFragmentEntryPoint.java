/*
 * Declares the fragment component entry point that Hilt_PlaceAddFaceFragment casts its component
 * to, so it can inject a PlaceAddFaceFragment's members.
 */
package me.obteno.io.architecture.place.add;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlaceAddFaceFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlaceAddFaceFragmentEntryPoint {
  void injectFaceFragment(PlaceAddFaceFragment unsafeCasted);
}
