/*
 * Feature switch that stays on, as isEnabled returns true.
 */
package me.obteno.io.architecture.todo.leader.create;

public abstract class TodoCreateTitleFlags {
    public static boolean isEnabled() {
        return true;
    }
}
