/*
 * Exposes a fully qualified class name in this package through a public static string field.
 */
package me.obteno.io.architecture.account.dialog;

public abstract class ClassNameHolderSenary {
    public static String className = "me.obteno.io.architecture.account.dialog.d";
}
