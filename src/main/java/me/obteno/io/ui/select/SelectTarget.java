/*
 * Holds a fully qualified class name in a mutable public static string field.
 */
package me.obteno.io.ui.select;

public abstract class SelectTarget {


    public static String className="me.obteno.io.ui.select.g";

}
