/*
 * Holds the same reset password view model class name in a separate non-final static field.
 */
package me.obteno.io.architecture.account.reset;

public abstract class ResetPasswordViewModelNames {
  public static String viewModelClassName = "me.obteno.io.architecture.account.reset.ResetPasswordViewModel";
}
