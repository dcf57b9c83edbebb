/*
 * Exposes a fully qualified class name in this package as a public static string.
 */
package me.obteno.io.architecture.account.dialog;

public abstract class ClassNameHolderQuaternary {
    public static String className = "me.obteno.io.architecture.account.dialog.T";
}
