/*
 * Holds one fully qualified class name as a mutable static string.
 */
package me.obteno.io.architecture.common.dialog;

public abstract class DialogGClassNames {
    public static String className = "me.obteno.io.architecture.common.dialog.G";
}
