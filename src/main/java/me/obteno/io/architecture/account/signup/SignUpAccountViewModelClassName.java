/*
 * Holds the fully qualified SignUpAccountViewModel class name in a non-final static field.
 */
package me.obteno.io.architecture.account.signup;

public abstract class SignUpAccountViewModelClassName {
  public static String className = "me.obteno.io.architecture.account.signup.SignUpAccountViewModel";
}
