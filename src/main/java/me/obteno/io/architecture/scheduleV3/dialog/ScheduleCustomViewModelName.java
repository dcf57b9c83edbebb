/*
 * Holds one fully qualified class-name string in a mutable, non-final static field.
 */
package me.obteno.io.architecture.scheduleV3.dialog;

public abstract class ScheduleCustomViewModelName {
  public static String value = "me.obteno.io.architecture.scheduleV3.dialog.w";
}
