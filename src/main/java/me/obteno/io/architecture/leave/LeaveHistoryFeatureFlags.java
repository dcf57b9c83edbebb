/*
 * Reports whether leave history is enabled; it always returns true.
 */
package me.obteno.io.architecture.leave;

public abstract class LeaveHistoryFeatureFlags {
    public static boolean isLeaveHistoryEnabled() {
        return true;
    }
}
