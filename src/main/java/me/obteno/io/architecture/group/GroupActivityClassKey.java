/*
 * Holds a fully qualified class name in a public static string that any code can reassign.
 */
package me.obteno.io.architecture.group;

public abstract class GroupActivityClassKey {
    public static String className = "me.obteno.io.architecture.group.c";
}
