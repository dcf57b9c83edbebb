/*
 * Stores the day-off type settings view model's fully qualified class name as a static string.
 */
package me.obteno.io.feature.schedule.common.setting.dayoff;

public abstract class DayOffTypeSettingViewModelName {
    public static String viewModelName = "me.obteno.io.feature.schedule.common.setting.dayoff.DayOffTypeSettingViewModel";
}
