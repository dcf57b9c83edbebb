/*
 * Keeps its own mutable static copy of the same class-name string that SelectTarget holds.
 */
package me.obteno.io.ui.select;

public abstract class SelectTargetBackup {


    public static String className="me.obteno.io.ui.select.g";

}
