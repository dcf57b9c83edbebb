/*
 * Holds one fully qualified class name as a mutable static string.
 */
package me.obteno.io.architecture.common.dialog;

public abstract class DialogClassNames {
    public static String className = "me.obteno.io.architecture.common.dialog.B0";
}
