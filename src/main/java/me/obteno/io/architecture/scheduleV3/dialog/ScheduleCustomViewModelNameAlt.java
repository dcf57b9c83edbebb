/*
 * Holds the same class-name string as ScheduleCustomViewModelName, kept in a separate class.
 */
package me.obteno.io.architecture.scheduleV3.dialog;

public abstract class ScheduleCustomViewModelNameAlt {
  public static String value = "me.obteno.io.architecture.scheduleV3.dialog.w";
}
