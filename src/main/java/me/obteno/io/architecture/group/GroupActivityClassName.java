/*
 * Holds the same class name string as GroupActivityClassKey, in its own mutable static field.
 */
package me.obteno.io.architecture.group;

public abstract class GroupActivityClassName {
    public static String className = "me.obteno.io.architecture.group.c";
}
