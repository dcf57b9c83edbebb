/*
 * Stores the schedule template add view model's fully qualified class name as a static string.
 */
package me.obteno.io.feature.schedule.common.setting.template.add;

public abstract class ScheduleTemplateAddViewModelName {
    public static String viewModelName = "me.obteno.io.feature.schedule.common.setting.template.add.ScheduleTemplateAddViewModel";
}
