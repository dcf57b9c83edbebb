/*
 * Hilt entry point installed in the activity component. Hilt_ManagingWorkplacesActivity casts its
 * generated component to this type and calls injectActivity once to inject itself.
 */
package me.obteno.io.feature.workplace.managing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ManagingWorkplacesActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ManagingWorkplacesEntryPoint {
  void injectActivity(ManagingWorkplacesActivity activity);
}
