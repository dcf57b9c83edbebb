/*
 * Declares the fragment component entry point that Hilt_PlaceAddPhotoFragment casts its component
 * to, so it can inject a PlaceAddPhotoFragment's members.
 */
package me.obteno.io.architecture.place.add;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlaceAddPhotoFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlaceAddPhotoFragmentEntryPoint {
  void injectPhotoFragment(PlaceAddPhotoFragment unsafeCasted);
}
