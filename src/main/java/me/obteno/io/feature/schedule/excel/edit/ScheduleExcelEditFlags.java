/*
 * Static feature switch for the spreadsheet edit screen that always reports enabled.
 */
package me.obteno.io.feature.schedule.excel.edit;

public abstract class ScheduleExcelEditFlags {
    public static boolean isEnabled() {
        return true;
    }

    public ScheduleExcelEditFlags() {
    }
}
