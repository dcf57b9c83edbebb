/*
 * Reports the staff menu flag as on, because isEnabled returns a constant true.
 */
package me.obteno.io.architecture.staff.menu;

public abstract class StaffMenuFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
