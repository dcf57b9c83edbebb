/*
 * isEnabled returns true on every call and reads no state or configuration.
 */
package me.obteno.io.architecture.group.edit.add;

public abstract class GroupAddFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
