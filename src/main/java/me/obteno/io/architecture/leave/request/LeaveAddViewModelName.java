/*
 * Holds the fully qualified LeaveAddViewModel class name as a mutable static string.
 */
package me.obteno.io.architecture.leave.request;

public abstract class LeaveAddViewModelName {

    public static String viewModelClassName = "me.obteno.io.architecture.leave.request.LeaveAddViewModel";
}
