/*
 * Reports whether the leave main screen is enabled; it always returns true.
 */
package me.obteno.io.architecture.leave;

public abstract class LeaveMainFeatureFlags {
    public static boolean isLeaveMainEnabled() {
        return true;
    }
}
