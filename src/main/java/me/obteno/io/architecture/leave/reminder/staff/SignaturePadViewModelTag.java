/*
 * Holds the same SignaturePadViewModel class name string as the Name class, kept separately.
 */
package me.obteno.io.architecture.leave.reminder.staff;

public abstract class SignaturePadViewModelTag {

    public static String viewModelClassName = "me.obteno.io.architecture.leave.reminder.staff.SignaturePadViewModel";
}
