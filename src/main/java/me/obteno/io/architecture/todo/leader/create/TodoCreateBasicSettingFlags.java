/*
 * Feature switch fixed to on; isEnabled returns true unconditionally.
 */
package me.obteno.io.architecture.todo.leader.create;

public abstract class TodoCreateBasicSettingFlags {
    public static boolean isEnabled() {
        return true;
    }
}
