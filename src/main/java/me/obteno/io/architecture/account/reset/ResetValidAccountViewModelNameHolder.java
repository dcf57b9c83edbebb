/*
 * Holds the reset valid account view model's fully qualified class name as a mutable static
 * string.
 */
package me.obteno.io.architecture.account.reset;

public abstract class ResetValidAccountViewModelNameHolder {
  public static String viewModelClassName = "me.obteno.io.architecture.account.reset.ResetValidAccountViewModel";
}
