/*
 * Feature switch for the attendance sub screen; isEnabled always returns true.
 */
package me.obteno.io.architecture.attendance.sub;

public abstract class AttendanceSubFeatureFlag {
  public static boolean isEnabled() {
    return true;
  }
}
