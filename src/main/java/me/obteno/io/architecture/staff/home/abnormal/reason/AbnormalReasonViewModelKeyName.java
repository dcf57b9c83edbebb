/*
 * Holds the abnormal reason view model key, identical to its class name.
 */
package me.obteno.io.architecture.staff.home.abnormal.reason;

public abstract class AbnormalReasonViewModelKeyName {
    public static String viewModelKey = "me.obteno.io.architecture.staff.home.abnormal.reason.AbnormalReasonViewModel";
}
