/*
 * Constant feature switch whose isEnabled always answers true.
 */
package me.obteno.io.architecture.todo.leader;

public abstract class TodoResultFlags {
    public static boolean isEnabled() {
        return true;
    }
}
