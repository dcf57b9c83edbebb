/*
 * Hilt entry point installed in the activity component. Hilt_PlanAndFeaturesActivity.inject casts
 * the component to this type and calls injectActivity to fill the activity's injected members.
 */
package me.obteno.io.architecture.plan;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PlanAndFeaturesActivity.class)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface PlanAndFeaturesActivityEntryPoint {
    void injectActivity(PlanAndFeaturesActivity activity);
}
