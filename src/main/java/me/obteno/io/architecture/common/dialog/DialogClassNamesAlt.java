/*
 * Repeats DialogClassNames' class name string in its own mutable static field.
 */
package me.obteno.io.architecture.common.dialog;

public abstract class DialogClassNamesAlt {
    public static String className = "me.obteno.io.architecture.common.dialog.B0";
}
