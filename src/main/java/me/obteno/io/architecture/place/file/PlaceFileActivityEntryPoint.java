/*
 * Declares the injection hook for PlaceFileActivity in the activity component;
 * Hilt_PlaceFileActivity casts its component to this type and calls inject.
 */
package me.obteno.io.architecture.place.file;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = PlaceFileActivity.class
)
public interface PlaceFileActivityEntryPoint {
  void inject(PlaceFileActivity testActivity);
}
