/*
 * Holds the same class-name string as ScheduleRequestViewModelName, in its own class.
 */
package me.obteno.io.architecture.scheduleV3.dialog;

public abstract class ScheduleRequestViewModelNameAlt {
  public static String value = "me.obteno.io.architecture.scheduleV3.dialog.ScheduleRequestViewModel";
}
