/*
 * Holds the same schedule template settings view model class name as
 * ScheduleTemplateSettingViewModelName.
 */
package me.obteno.io.feature.schedule.common.setting.template;

public abstract class ScheduleTemplateSettingViewModelTag {
    public static String viewModelName = "me.obteno.io.feature.schedule.common.setting.template.ScheduleTemplateSettingViewModel";
}
