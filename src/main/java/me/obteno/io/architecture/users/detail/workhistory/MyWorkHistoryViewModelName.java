/*
 * Holds the same class-name string as MyWorkHistoryViewModelKey, assigned in a static initializer.
 */
package me.obteno.io.architecture.users.detail.workhistory;

public abstract class MyWorkHistoryViewModelName {
    public static String className;

    static {
        className = "me.obteno.io.architecture.users.detail.workhistory.MyWorkHistoryViewModel";
    }
}
