/*
 * Holds a mutable static string: SignUpAuthViewModel's fully qualified name.
 */
package me.obteno.io.architecture.account.signup;

public abstract class SignUpAuthClassNames {

    public static String className = "me.obteno.io.architecture.account.signup.SignUpAuthViewModel";

}
