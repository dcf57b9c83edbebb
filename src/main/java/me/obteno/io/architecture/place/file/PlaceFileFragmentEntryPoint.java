/*
 * Declares the injection hook for PlaceFileFragment in the fragment component;
 * Hilt_PlaceFileFragment casts its component to this type and calls inject.
 */
package me.obteno.io.architecture.place.file;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PlaceFileFragment.class
)
public interface PlaceFileFragmentEntryPoint {
  void inject(PlaceFileFragment testFragment);
}
