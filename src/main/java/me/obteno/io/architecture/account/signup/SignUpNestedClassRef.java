/*
 * Holds a fully qualified class name as a non-final static string.
 */
package me.obteno.io.architecture.account.signup;

public abstract class SignUpNestedClassRef {
  public static String className = "me.obteno.io.architecture.account.signup.o";
}
