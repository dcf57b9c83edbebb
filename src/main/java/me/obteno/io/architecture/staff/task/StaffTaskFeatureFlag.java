/*
 * Reports the staff task feature as enabled, because isEnabled always returns true.
 */
package me.obteno.io.architecture.staff.task;

public abstract class StaffTaskFeatureFlag {

 public static boolean isEnabled() {
  return  true;
 }
}
