/*
 * Reports whether the work history feature is on; it always returns true.
 */
package me.obteno.io.architecture.users.detail;

public abstract class MyWorkHistoryFeatureFlags {

    public static boolean isMyWorkHistoryEnabled() {
        return true;
    }
}
