/*
 * Declares the Hilt entry point, installed in ActivityComponent, that
 * Hilt_WorkplaceRequestActivity casts its component to in order to inject
 * WorkplaceRequestActivity.
 */
package me.obteno.io.architecture.place.request;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WorkplaceRequestActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WorkplaceRequestActivity_GeneratedInjector {
    void injectWorkplaceRequestActivity(WorkplaceRequestActivity workplaceRequestActivity);
}
