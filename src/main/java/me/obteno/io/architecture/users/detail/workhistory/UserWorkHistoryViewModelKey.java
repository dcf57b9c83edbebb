/*
 * Holds UserWorkHistoryViewModel's fully qualified class name, set once at class initialization.
 */
package me.obteno.io.architecture.users.detail.workhistory;

public abstract class UserWorkHistoryViewModelKey {
    public static String className;

    static {
        className = "me.obteno.io.architecture.users.detail.workhistory.UserWorkHistoryViewModel";
    }
}
