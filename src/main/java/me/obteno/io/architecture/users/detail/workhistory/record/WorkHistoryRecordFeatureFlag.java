/*
 * isEnabled takes no input and returns true on every call.
 */
package me.obteno.io.architecture.users.detail.workhistory.record;

public abstract class WorkHistoryRecordFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
