/*
 * Feature switch that is hard-wired on, so isEnabled returns true.
 */
package me.obteno.io.architecture.todo.leader;

public abstract class TodoManagementFlags {
    public static boolean isEnabled() {
        return true;
    }
}
