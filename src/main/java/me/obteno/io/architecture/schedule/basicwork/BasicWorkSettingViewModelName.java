/*
 * Holds the fully qualified BasicWorkSettingViewModel class name in a mutable static string.
 */
package me.obteno.io.architecture.schedule.basicwork;

public abstract class BasicWorkSettingViewModelName {
  public static String viewModelClassName = "me.obteno.io.architecture.schedule.basicwork.BasicWorkSettingViewModel";
}
