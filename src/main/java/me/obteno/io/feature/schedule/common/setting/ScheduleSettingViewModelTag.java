/*
 * Holds the same schedule settings view model class name string as ScheduleSettingViewModelName.
 */
package me.obteno.io.feature.schedule.common.setting;

public abstract class ScheduleSettingViewModelTag {
    public static String viewModelName = "me.obteno.io.feature.schedule.common.setting.ScheduleSettingViewModel";
}
