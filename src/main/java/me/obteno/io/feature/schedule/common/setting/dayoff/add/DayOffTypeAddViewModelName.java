/*
 * Stores the day-off type add view model's fully qualified class name as a static string.
 */
package me.obteno.io.feature.schedule.common.setting.dayoff.add;

public abstract class DayOffTypeAddViewModelName {
    public static String viewModelName = "me.obteno.io.feature.schedule.common.setting.dayoff.add.DayOffTypeAddViewModel";
}
