/*
 * Reports whether staff home is enabled; the check always returns true.
 */
package me.obteno.io.architecture.staff.home;

public abstract class StaffHomeFlags {
  public static boolean isStaffHomeEnabled() {
    return true;
  }
}
