/*
 * Keeps the fully qualified SignUpAccountViewModel class name as a non-final static string.
 */
package me.obteno.io.architecture.account.signup;

public abstract class SignUpAccountViewModelClassRef {
  public static String className = "me.obteno.io.architecture.account.signup.SignUpAccountViewModel";
}
