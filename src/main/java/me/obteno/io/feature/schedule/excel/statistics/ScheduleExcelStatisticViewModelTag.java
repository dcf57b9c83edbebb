/*
 * Holds the same spreadsheet statistics view model class name as
 * ScheduleExcelStatisticViewModelName.
 */
package me.obteno.io.feature.schedule.excel.statistics;

public abstract class ScheduleExcelStatisticViewModelTag {
    public static String viewModelName = "me.obteno.io.feature.schedule.excel.statistics.ScheduleExcelStatisticViewModel";
}
