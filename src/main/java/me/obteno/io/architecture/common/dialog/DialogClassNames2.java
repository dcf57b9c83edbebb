/*
 * Holds one public mutable static string naming a class in this package.
 */
package me.obteno.io.architecture.common.dialog;

public abstract class DialogClassNames2 {
    public static String dialogClassName = "me.obteno.io.architecture.common.dialog.f";
}
