/*
 * Holds the same class name string as LoginMainClassNames; it is also mutable.
 */
package me.obteno.io.architecture.account.signin;

public abstract class LoginMainClassNamesAlt {

    public static String className = "me.obteno.io.architecture.account.signin.s";

}
