/*
 * isEnabled returns true on every call and reads no state or configuration.
 */
package me.obteno.io.architecture.group.edit;

public abstract class GroupEditFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
