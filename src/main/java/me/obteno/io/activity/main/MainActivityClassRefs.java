/*
 * Holds a fully qualified class name in a mutable static string.
 */
package me.obteno.io.activity.main;

public abstract class MainActivityClassRefs {
    public static String mainActivityRef = "me.obteno.io.activity.main.E";
}
