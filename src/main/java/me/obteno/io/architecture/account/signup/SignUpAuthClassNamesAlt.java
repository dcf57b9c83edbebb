/*
 * Holds the same SignUpAuthViewModel name as SignUpAuthClassNames; it is also a mutable static.
 */
package me.obteno.io.architecture.account.signup;

public abstract class SignUpAuthClassNamesAlt {

    public static String className = "me.obteno.io.architecture.account.signup.SignUpAuthViewModel";

}
