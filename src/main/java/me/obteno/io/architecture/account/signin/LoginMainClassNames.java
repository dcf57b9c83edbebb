/*
 * Holds a mutable public static class name string within this package.
 */
package me.obteno.io.architecture.account.signin;

public abstract class LoginMainClassNames {

    public static String className = "me.obteno.io.architecture.account.signin.s";

}
