/*
 * Declares the hook that an activity-scoped Hilt component exposes for filling
 * CommunicationGroupSelectActivity's injected members; Hilt_CommunicationGroupSelectActivity casts
 * its component to this interface and calls injectActivity once.
 */
package me.obteno.io.architecture.common.communication;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CommunicationGroupSelectActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CommunicationGroupSelectEntryPoint {
  void injectActivity(CommunicationGroupSelectActivity activity);
}
