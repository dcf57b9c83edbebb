/*
 * Entry point in the activity component: Hilt_ReorderActivity.inject casts its component to this
 * type and calls injectReorderActivity.
 */
package me.obteno.io.ui.reorder;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ReorderActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ReorderInjector {
  void injectReorderActivity(ReorderActivity reorderActivity);
}
