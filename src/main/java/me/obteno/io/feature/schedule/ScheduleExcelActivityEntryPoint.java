/*
 * Declares the Hilt entry point, installed in the activity component, that injects a
 * ScheduleExcelActivity. Hilt_ScheduleExcelActivity casts its generated component to this type to
 * inject.
 */
package me.obteno.io.feature.schedule;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ScheduleExcelActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface ScheduleExcelActivityEntryPoint {
  void injectScheduleExcelActivity(ScheduleExcelActivity scheduleExcelActivity);
}
