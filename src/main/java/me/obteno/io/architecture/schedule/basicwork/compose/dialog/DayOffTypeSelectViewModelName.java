/*
 * Holds the fully qualified DayOffTypeSelectViewModel class name in a mutable static string field.
 */
package me.obteno.io.architecture.schedule.basicwork.compose.dialog;

public abstract class DayOffTypeSelectViewModelName {
  public static String viewModelClassName = "me.obteno.io.architecture.schedule.basicwork.compose.dialog.DayOffTypeSelectViewModel";
}
