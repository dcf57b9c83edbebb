/*
 * Holds the same day-off type settings view model class name as DayOffTypeSettingViewModelName.
 */
package me.obteno.io.feature.schedule.common.setting.dayoff;

public abstract class DayOffTypeSettingViewModelTag {
    public static String viewModelName = "me.obteno.io.feature.schedule.common.setting.dayoff.DayOffTypeSettingViewModel";
}
