/*
 * Reports the flag as enabled, because isEnabled always returns true.
 */
package me.obteno.io.architecture.scheduleV3.dialog;

public abstract class ScheduleCustomDialogFlags {
  public static boolean isEnabled() {
    return true;
  }
}
