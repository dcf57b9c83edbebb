/*
 * Stores the schedule template settings view model's fully qualified class name as a static
 * string.
 */
package me.obteno.io.feature.schedule.common.setting.template;

public abstract class ScheduleTemplateSettingViewModelName {
    public static String viewModelName = "me.obteno.io.feature.schedule.common.setting.template.ScheduleTemplateSettingViewModel";
}
