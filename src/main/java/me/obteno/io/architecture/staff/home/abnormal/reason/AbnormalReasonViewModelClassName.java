/*
 * Holds the fully qualified abnormal reason view model class name string.
 */
package me.obteno.io.architecture.staff.home.abnormal.reason;

public abstract class AbnormalReasonViewModelClassName {
    public static String viewModelClassName = "me.obteno.io.architecture.staff.home.abnormal.reason.AbnormalReasonViewModel";
}
