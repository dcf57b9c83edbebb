/*
 * Holds the same BasicWorkSettingViewModel class name as BasicWorkSettingViewModelName, in its own
 * mutable static field.
 */
package me.obteno.io.architecture.schedule.basicwork;

public abstract class BasicWorkSettingViewModelNameCopy {
  public static String viewModelClassName = "me.obteno.io.architecture.schedule.basicwork.BasicWorkSettingViewModel";
}
