/*
 * Holds the reset valid email view model's fully qualified class name as a mutable static string.
 */
package me.obteno.io.architecture.account.reset;

public abstract class ResetValidEmailViewModelNameHolder {
  public static String viewModelClassName = "me.obteno.io.architecture.account.reset.ResetValidEmailViewModel";
}
