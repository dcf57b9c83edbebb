/*
 * Holds a mutable static string: JoinValidNumberViewModel's fully qualified name.
 */
package me.obteno.io.architecture.account.signup;

public abstract class JoinValidNumberClassNames {

    public static String className = "me.obteno.io.architecture.account.signup.JoinValidNumberViewModel";

}
