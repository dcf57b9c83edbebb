/*
 * Holds the same day-off type add view model class name as DayOffTypeAddViewModelName.
 */
package me.obteno.io.feature.schedule.common.setting.dayoff.add;

public abstract class DayOffTypeAddViewModelTag {
    public static String viewModelName = "me.obteno.io.feature.schedule.common.setting.dayoff.add.DayOffTypeAddViewModel";
}
