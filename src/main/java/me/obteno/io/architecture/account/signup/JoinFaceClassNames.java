/*
 * Holds a mutable public static class name string within this package.
 */
package me.obteno.io.architecture.account.signup;

public abstract class JoinFaceClassNames {

    public static String className = "me.obteno.io.architecture.account.signup.H1";

}
