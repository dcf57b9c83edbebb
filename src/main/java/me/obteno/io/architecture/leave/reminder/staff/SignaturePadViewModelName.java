/*
 * Holds the fully qualified SignaturePadViewModel class name as a mutable static string.
 */
package me.obteno.io.architecture.leave.reminder.staff;

public abstract class SignaturePadViewModelName {

    public static String viewModelClassName = "me.obteno.io.architecture.leave.reminder.staff.SignaturePadViewModel";
}
