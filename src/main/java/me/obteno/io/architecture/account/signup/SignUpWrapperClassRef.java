/*
 * Keeps a fully qualified class name as a static string that can be reassigned.
 */
package me.obteno.io.architecture.account.signup;

public abstract class SignUpWrapperClassRef {
  public static String className = "me.obteno.io.architecture.account.signup.w";
}
