/*
 * Holds the same SignUpSuccessViewModel name as SignUpSuccessClassNames; it is also a mutable
 * static.
 */
package me.obteno.io.architecture.account.signup;

public abstract class SignUpSuccessClassNamesAlt {

    public static String className = "me.obteno.io.architecture.account.signup.SignUpSuccessViewModel";

}
