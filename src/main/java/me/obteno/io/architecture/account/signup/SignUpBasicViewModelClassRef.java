/*
 * Keeps the fully qualified SignUpBasicViewModel class name as a non-final static string.
 */
package me.obteno.io.architecture.account.signup;

public abstract class SignUpBasicViewModelClassRef {
  public static String viewModelClassName = "me.obteno.io.architecture.account.signup.SignUpBasicViewModel";
}
