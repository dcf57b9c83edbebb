/*
 * Holds a fully qualified class name in a mutable static string.
 */
package me.obteno.io.architecture.account;

public abstract class AccountFragmentClassNames {
    public static String fragmentClassName = "me.obteno.io.architecture.account.p";
}
