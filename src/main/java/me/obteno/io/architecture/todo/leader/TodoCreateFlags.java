/*
 * Reports a feature switch that is always on by returning true unconditionally.
 */
package me.obteno.io.architecture.todo.leader;

public abstract class TodoCreateFlags {
    public static boolean isEnabled() {
        return true;
    }
}
