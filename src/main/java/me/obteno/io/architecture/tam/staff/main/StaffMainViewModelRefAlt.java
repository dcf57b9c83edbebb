/*
 * Holds the same fully qualified view-model class name in a second field.
 */
package me.obteno.io.architecture.tam.staff.main;

public abstract class StaffMainViewModelRefAlt {

    public static String classNameAlt = "me.obteno.io.architecture.tam.staff.main.TAMStaffMainViewModel";
}
