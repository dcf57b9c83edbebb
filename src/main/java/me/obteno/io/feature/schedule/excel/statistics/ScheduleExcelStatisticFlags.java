/*
 * Static feature switch for the spreadsheet statistics screen that always reports enabled.
 */
package me.obteno.io.feature.schedule.excel.statistics;

public abstract class ScheduleExcelStatisticFlags {
    public static boolean isEnabled() {
        return true;
    }

    public ScheduleExcelStatisticFlags() {
    }
}
