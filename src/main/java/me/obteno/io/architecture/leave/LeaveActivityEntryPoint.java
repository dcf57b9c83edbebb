/*
 * Declares LeaveActivity's member-injection method, installed in the activity component;
 * Hilt_LeaveActivity.injectActivity calls it once.
 */
package me.obteno.io.architecture.leave;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = LeaveActivity.class
)
public interface LeaveActivityEntryPoint {
  void injectLeaveActivity(LeaveActivity leaveActivity);
}
