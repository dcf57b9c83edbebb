/*
 * Holds the fully qualified staff home view model class name.
 */
package me.obteno.io.architecture.staff.home;

public abstract class StaffHomeViewModelClassName {
    public static String viewModelClassName = "me.obteno.io.architecture.staff.home.StaffHomeViewModel";
}
