/*
 * Holds the same bottom edit content view model class name as
 * ScheduleExcelBottomEditViewModelName.
 */
package me.obteno.io.feature.schedule.excel.edit;

public abstract class ScheduleExcelBottomEditViewModelTag {
    public static String viewModelName = "me.obteno.io.feature.schedule.excel.edit.ScheduleExcelBottomEditContentViewModel";
}
