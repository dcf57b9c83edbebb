/*
 * Reports whether the attendance trace feature is enabled; always returns true.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace;

public abstract class AttendanceTraceFeatureFlags {
  public static boolean isAttendanceTraceFeatureEnabled() {
    return true;
  }
}
