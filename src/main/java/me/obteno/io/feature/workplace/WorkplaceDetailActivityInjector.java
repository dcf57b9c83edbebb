/*
 * Entry point installed in the activity component; its inject method fills a
 * WorkplaceDetailActivity's dependencies and is invoked from injectActivity.
 */
package me.obteno.io.feature.workplace;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = WorkplaceDetailActivity.class
)
public interface WorkplaceDetailActivityInjector {
  void inject(WorkplaceDetailActivity workplaceDetailActivity);
}
