/*
 * Exposes the same fully qualified view model class name as a public, reassignable static string.
 */
package me.obteno.io.scheduleV2.dialog;

public abstract class BasicWorkScheduleViewModelNameRef {

    /** ViewModel 名稱字串 */
    public static String viewModelClassName = "me.obteno.io.scheduleV2.dialog.BasicWorkScheduleViewModel";
}
