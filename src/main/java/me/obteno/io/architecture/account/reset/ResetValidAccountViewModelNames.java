/*
 * Holds the same reset valid account view model class name in a separate non-final static field.
 */
package me.obteno.io.architecture.account.reset;

public abstract class ResetValidAccountViewModelNames {
  public static String viewModelClassName = "me.obteno.io.architecture.account.reset.ResetValidAccountViewModel";
}
