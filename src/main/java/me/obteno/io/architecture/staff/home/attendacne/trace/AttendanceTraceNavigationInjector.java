/*
 * Writes the schedule navigation straight into an attendance trace dialog's field, with no null
 * check on either argument.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace;

import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation;

public abstract class AttendanceTraceNavigationInjector {
  public static void setScheduleNavigation(AttendanceTraceDialogFragment instance,
      ScheduleNavigation navigation) {
    instance.scheduleNavigation = navigation;
  }

}
