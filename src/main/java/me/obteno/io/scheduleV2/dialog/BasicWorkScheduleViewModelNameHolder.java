/*
 * Holds the view model's fully qualified class name as a public, reassignable static string.
 */
package me.obteno.io.scheduleV2.dialog;

public abstract class  BasicWorkScheduleViewModelNameHolder {
    public static String viewModelClassName = "me.obteno.io.scheduleV2.dialog.BasicWorkScheduleViewModel";
}
