/*
 * Reports the history feature as enabled; isEnabled returns true on every call.
 */
package me.obteno.io.architecture.approvalV2.history;

public abstract class HistoryFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
