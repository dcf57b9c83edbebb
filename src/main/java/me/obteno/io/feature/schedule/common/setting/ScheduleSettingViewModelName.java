/*
 * Stores the schedule settings view model's fully qualified class name as a static string.
 */
package me.obteno.io.feature.schedule.common.setting;

public abstract class ScheduleSettingViewModelName {
    public static String viewModelName = "me.obteno.io.feature.schedule.common.setting.ScheduleSettingViewModel";
}
