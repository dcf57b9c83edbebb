/*
 * Declares the Hilt entry point, installed in the activity component, that injects a
 * ScheduleCalendarActivity. Hilt_ScheduleCalendarActivity casts its generated component to this
 * interface to call it.
 */
package me.obteno.io.feature.schedule;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ScheduleCalendarActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface ScheduleCalendarActivityEntryPoint {
  void injectScheduleCalendarActivity(ScheduleCalendarActivity scheduleCalendarActivity);
}
