/*
 * Holds TraceRecordViewModel's fully qualified class name, assigned once when the class
 * initializes.
 */
package me.obteno.io.architecture.users.detail.workhistory.record;

public abstract class TraceRecordViewModelKey {
    public static String className;

    static {
        className = "me.obteno.io.architecture.users.detail.workhistory.record.TraceRecordViewModel";
    }
}
