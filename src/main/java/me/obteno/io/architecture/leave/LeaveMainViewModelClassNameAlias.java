/*
 * Holds the LeaveMainViewModel fully qualified class name in its own mutable static field.
 */
package me.obteno.io.architecture.leave;

public abstract class LeaveMainViewModelClassNameAlias {
    public static String viewModelClassName = "me.obteno.io.architecture.leave.LeaveMainViewModel";
}
