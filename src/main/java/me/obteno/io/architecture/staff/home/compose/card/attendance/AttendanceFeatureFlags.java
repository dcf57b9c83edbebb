/*
 * Reports the attendance flag as on, because isEnabled returns a constant true.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance;

public abstract class AttendanceFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
