/*
 * Declares the Hilt entry point, installed in the activity component, that injects a
 * LeaveDateChangeActivity. Hilt_LeaveDateChangeActivity casts its generated component to this type
 * to make the call.
 */
package me.obteno.io.feature.leave.reminder.datechange;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LeaveDateChangeActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface LeaveDateChangeActivityEntryPoint {
  void injectLeaveDateChangeActivity(LeaveDateChangeActivity leaveDateChangeActivity);
}
