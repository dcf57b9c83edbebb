/*
 * Holds the same LeaveRequestViewModel class name string as LeaveRequestViewModelName, kept
 * separately.
 */
package me.obteno.io.architecture.leave.request;

public abstract class LeaveRequestViewModelTag {

    public static String viewModelClassName = "me.obteno.io.architecture.leave.request.LeaveRequestViewModel";
}
