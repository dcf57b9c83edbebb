/*
 * Holds the fully qualified SignUpBasicViewModel class name in a non-final static field.
 */
package me.obteno.io.architecture.account.signup;

public abstract class SignUpBasicViewModelClassName {
  public static String viewModelClassName = "me.obteno.io.architecture.account.signup.SignUpBasicViewModel";
}
