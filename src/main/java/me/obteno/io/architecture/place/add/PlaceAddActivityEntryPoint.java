/*
 * Declares the activity component entry point that Hilt_PlaceAddActivity casts its component to,
 * so it can inject a PlaceAddActivity's members.
 */
package me.obteno.io.architecture.place.add;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlaceAddActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PlaceAddActivityEntryPoint {
  void injectActivity(PlaceAddActivity unsafeCasted);
}
