/*
 * Holds the same class-name string as WorkHistoryRecordTagAlias, set in a static initializer.
 */
package me.obteno.io.architecture.users.detail.workhistory.record;

public abstract class WorkHistoryRecordTagName {
    public static String className;

    static {
        className = "me.obteno.io.architecture.users.detail.workhistory.record.v";
    }
}
