/*
 * Holds the staff home view model key, the same text as its class name.
 */
package me.obteno.io.architecture.staff.home;

public abstract class StaffHomeViewModelKeyName {
    public static String viewModelKey = "me.obteno.io.architecture.staff.home.StaffHomeViewModel";
}
