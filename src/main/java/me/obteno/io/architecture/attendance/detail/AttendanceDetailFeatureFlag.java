/*
 * Feature switch for the attendance detail dialog; isEnabled always returns true.
 */
package me.obteno.io.architecture.attendance.detail;

public abstract class AttendanceDetailFeatureFlag {
  public static boolean isEnabled() {
    return true;
  }
}
