/*
 * A gate whose isEnabled returns true in every case, reading and storing nothing.
 */
package me.obteno.io.architecture.staff;

public abstract class StaffFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
