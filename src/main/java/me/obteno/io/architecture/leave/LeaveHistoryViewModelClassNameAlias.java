/*
 * Holds the LeaveHistoryViewModel fully qualified class name in its own mutable static field.
 */
package me.obteno.io.architecture.leave;

public abstract class LeaveHistoryViewModelClassNameAlias {
    public static String viewModelClassName = "me.obteno.io.architecture.leave.LeaveHistoryViewModel";
}
