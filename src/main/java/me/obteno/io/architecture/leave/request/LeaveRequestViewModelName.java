/*
 * Holds the fully qualified LeaveRequestViewModel class name as a mutable static string.
 */
package me.obteno.io.architecture.leave.request;

public abstract class LeaveRequestViewModelName {

    public static String viewModelClassName = "me.obteno.io.architecture.leave.request.LeaveRequestViewModel";
}
