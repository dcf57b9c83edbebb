/*
 * isEnabled returns true on every call and reads no state or configuration.
 */
package me.obteno.io.architecture.group;

public abstract class GroupFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }

}
