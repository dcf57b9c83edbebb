/*
 * Stores the spreadsheet bottom edit content view model's fully qualified class name as a static
 * string.
 */
package me.obteno.io.feature.schedule.excel.edit;

public abstract class ScheduleExcelBottomEditViewModelName {
    public static String viewModelName = "me.obteno.io.feature.schedule.excel.edit.ScheduleExcelBottomEditContentViewModel";
}
