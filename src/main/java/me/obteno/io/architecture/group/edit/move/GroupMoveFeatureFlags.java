/*
 * isEnabled returns true on every call and reads no state or configuration.
 */
package me.obteno.io.architecture.group.edit.move;

public abstract class GroupMoveFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
