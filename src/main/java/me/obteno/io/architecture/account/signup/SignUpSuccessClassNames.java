/*
 * Holds a mutable static string: SignUpSuccessViewModel's fully qualified name.
 */
package me.obteno.io.architecture.account.signup;

public abstract class SignUpSuccessClassNames {

    public static String className = "me.obteno.io.architecture.account.signup.SignUpSuccessViewModel";

}
