/*
 * Stores a fully qualified class name in a non-final static string field.
 */
package me.obteno.io.architecture.account.signup;

public abstract class SignUpWrapperClassName {
  public static String className = "me.obteno.io.architecture.account.signup.w";
}
