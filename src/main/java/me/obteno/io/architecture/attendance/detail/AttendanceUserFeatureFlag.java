/*
 * Feature switch for the attendance user screen; isEnabled always returns true.
 */
package me.obteno.io.architecture.attendance.detail;

public abstract class AttendanceUserFeatureFlag {
  public static boolean isEnabled() {
    return true;
  }
}
