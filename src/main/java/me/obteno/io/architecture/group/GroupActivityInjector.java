/*
 * Dagger entry point installed in the activity component. Calling injectActivity fills a
 * GroupActivity's injected members from that component's bindings.
 */
package me.obteno.io.architecture.group;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GroupActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface GroupActivityInjector {
  void injectActivity(GroupActivity activity);
}
