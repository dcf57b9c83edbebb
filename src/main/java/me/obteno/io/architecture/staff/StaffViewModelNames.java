/*
 * Stores the StaffViewModel class name as a reassignable static string.
 */
package me.obteno.io.architecture.staff;

public abstract class StaffViewModelNames {

    public static String viewModelClassName = "me.obteno.io.architecture.staff.StaffViewModel";
}
