/*
 * Holds the same JoinValidNumberViewModel name as JoinValidNumberClassNames; it is also a mutable
 * static.
 */
package me.obteno.io.architecture.account.signup;

public abstract class JoinValidNumberClassNamesAlt {

    public static String className = "me.obteno.io.architecture.account.signup.JoinValidNumberViewModel";

}
