/*
 * Holds MyWorkHistoryViewModel's fully qualified class name, assigned once when the class
 * initializes.
 */
package me.obteno.io.architecture.users.detail.workhistory;

public abstract class MyWorkHistoryViewModelKey {
    public static String className;

    static {
        className = "me.obteno.io.architecture.users.detail.workhistory.MyWorkHistoryViewModel";
    }
}
