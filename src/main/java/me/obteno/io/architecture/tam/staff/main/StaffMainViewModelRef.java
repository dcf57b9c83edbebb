/*
 * Holds TAMStaffMainViewModel's fully qualified class name in a mutable static field.
 */
package me.obteno.io.architecture.tam.staff.main;

public abstract class StaffMainViewModelRef {

    public static String className = "me.obteno.io.architecture.tam.staff.main.TAMStaffMainViewModel";
}
