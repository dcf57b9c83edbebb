/*
 * Holds the request ViewModel's fully qualified class name in a mutable static field.
 */
package me.obteno.io.architecture.scheduleV3.dialog;

public abstract class ScheduleRequestViewModelName {
  public static String value = "me.obteno.io.architecture.scheduleV3.dialog.ScheduleRequestViewModel";
}
