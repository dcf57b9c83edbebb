/*
 * Holds LeaveMainViewModel's fully qualified class name in a mutable static field.
 */
package me.obteno.io.architecture.leave;

public abstract class LeaveMainViewModelClassName {
    public static String viewModelClassName = "me.obteno.io.architecture.leave.LeaveMainViewModel";
}
