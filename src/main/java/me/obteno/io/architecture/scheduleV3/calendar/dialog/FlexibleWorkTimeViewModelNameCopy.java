/*
 * Holds the same FlexibleWorkTimeViewModel class name as FlexibleWorkTimeViewModelName, in its own
 * mutable static field.
 */
package me.obteno.io.architecture.scheduleV3.calendar.dialog;

public abstract class FlexibleWorkTimeViewModelNameCopy {
  public static String viewModelClassName = "me.obteno.io.architecture.scheduleV3.calendar.dialog.FlexibleWorkTimeViewModel";
}
