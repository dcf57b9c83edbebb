/*
 * Holds a fully qualified class name in a mutable static string.
 */
package me.obteno.io.activity.main;

public abstract class MainActivityClassNames {
    public static String mainActivityName = "me.obteno.io.activity.main.E";
}
