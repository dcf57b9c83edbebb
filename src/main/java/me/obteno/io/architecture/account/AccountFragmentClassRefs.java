/*
 * Holds a fully qualified class name in a mutable static string.
 */
package me.obteno.io.architecture.account;

public abstract class AccountFragmentClassRefs {
    public static String fragmentClassRef = "me.obteno.io.architecture.account.p";
}
