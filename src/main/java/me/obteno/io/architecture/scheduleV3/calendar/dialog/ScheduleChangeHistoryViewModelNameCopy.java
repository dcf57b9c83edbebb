/*
 * Holds the same ScheduleChangeHistoryViewModel class name as ScheduleChangeHistoryViewModelName,
 * in a separate mutable static field.
 */
package me.obteno.io.architecture.scheduleV3.calendar.dialog;

public abstract class ScheduleChangeHistoryViewModelNameCopy {
  public static String viewModelClassName = "me.obteno.io.architecture.scheduleV3.calendar.dialog.ScheduleChangeHistoryViewModel";
}
