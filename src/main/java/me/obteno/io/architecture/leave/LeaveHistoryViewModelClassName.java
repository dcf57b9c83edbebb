/*
 * Holds LeaveHistoryViewModel's fully qualified class name in a mutable static field.
 */
package me.obteno.io.architecture.leave;

public abstract class LeaveHistoryViewModelClassName {
    public static String viewModelClassName = "me.obteno.io.architecture.leave.LeaveHistoryViewModel";
}
