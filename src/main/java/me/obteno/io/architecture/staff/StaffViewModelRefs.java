/*
 * Holds the same class name string as StaffViewModelNames, in its own static field.
 */
package me.obteno.io.architecture.staff;

public abstract class StaffViewModelRefs {

    public static String viewModelClassName = "me.obteno.io.architecture.staff.StaffViewModel";
}
