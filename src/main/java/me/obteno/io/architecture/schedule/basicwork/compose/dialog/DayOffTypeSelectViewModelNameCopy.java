/*
 * Holds the same DayOffTypeSelectViewModel class name as DayOffTypeSelectViewModelName, in a
 * separate mutable static field.
 */
package me.obteno.io.architecture.schedule.basicwork.compose.dialog;

public abstract class DayOffTypeSelectViewModelNameCopy {
  public static String viewModelClassName = "me.obteno.io.architecture.schedule.basicwork.compose.dialog.DayOffTypeSelectViewModel";
}
