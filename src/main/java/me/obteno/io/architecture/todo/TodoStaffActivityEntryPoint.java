package me.obteno.io.architecture.todo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * A Hilt EntryPoint for TodoStaffActivity.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = TodoStaffActivity.class
)
@GeneratedEntryPoint
public interface TodoStaffActivityEntryPoint {
  /**
   * Called by the injector to fill the activity's injected fields in the activity component.
   */
  void injectTodoStaffActivity(TodoStaffActivity todoStaffActivity);
}
