/*
 * Holds a fully qualified class name string in a mutable static field.
 */
package me.obteno.io.architecture.todo;

public abstract class TodoLookupNameFirst {
    public static String className = "me.obteno.io.architecture.todo.o";
}
