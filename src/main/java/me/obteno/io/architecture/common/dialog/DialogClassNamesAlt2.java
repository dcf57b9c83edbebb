/*
 * Holds the same class-name string as DialogClassNames2, in a separate field.
 */
package me.obteno.io.architecture.common.dialog;

public abstract class DialogClassNamesAlt2 {
    public static String dialogClassName = "me.obteno.io.architecture.common.dialog.f";
}
