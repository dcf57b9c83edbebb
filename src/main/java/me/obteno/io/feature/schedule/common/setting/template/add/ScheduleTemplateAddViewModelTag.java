/*
 * Holds the same schedule template add view model class name as ScheduleTemplateAddViewModelName.
 */
package me.obteno.io.feature.schedule.common.setting.template.add;

public abstract class ScheduleTemplateAddViewModelTag {
    public static String viewModelName = "me.obteno.io.feature.schedule.common.setting.template.add.ScheduleTemplateAddViewModel";
}
