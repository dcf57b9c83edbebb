/*
 * Hilt entry point in the activity component; Hilt_BelteLixSubActivity casts its component to this
 * type and calls injectBelteLixSubActivity once to inject the activity.
 */
package me.obteno.io.architecture.fm;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BelteLixSubActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BelteLixSubActivityInjector {
  void injectBelteLixSubActivity(BelteLixSubActivity belteLixSubActivity);
}
