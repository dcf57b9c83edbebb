/*
 * Holds a fully qualified class-name string in a static field assigned at class initialization.
 */
package me.obteno.io.architecture.users.detail.workhistory.record;

public abstract class WorkHistoryRecordTypeAlias {
    public static String className;

    static {
        className = "me.obteno.io.architecture.users.detail.workhistory.record.G";
    }
}
