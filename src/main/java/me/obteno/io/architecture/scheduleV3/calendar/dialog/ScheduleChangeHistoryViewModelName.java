/*
 * Holds the fully qualified ScheduleChangeHistoryViewModel class name in a mutable static string
 * field.
 */
package me.obteno.io.architecture.scheduleV3.calendar.dialog;

public abstract class ScheduleChangeHistoryViewModelName {
  public static String viewModelClassName = "me.obteno.io.architecture.scheduleV3.calendar.dialog.ScheduleChangeHistoryViewModel";
}
