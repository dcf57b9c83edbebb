/*
 * Holds the same class name string as JoinFaceClassNames; it is also mutable.
 */
package me.obteno.io.architecture.account.signup;

public abstract class JoinFaceClassNamesAlt {

    public static String className = "me.obteno.io.architecture.account.signup.H1";

}
