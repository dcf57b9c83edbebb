/*
 * Holds the same LeaveAddViewModel class name string as LeaveAddViewModelName, kept separately.
 */
package me.obteno.io.architecture.leave.request;

public abstract class LeaveAddViewModelTag {

    public static String viewModelClassName = "me.obteno.io.architecture.leave.request.LeaveAddViewModel";
}
