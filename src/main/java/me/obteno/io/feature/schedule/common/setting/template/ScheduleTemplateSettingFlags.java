/*
 * Static feature switch for schedule template settings that always reports enabled.
 */
package me.obteno.io.feature.schedule.common.setting.template;

public abstract class ScheduleTemplateSettingFlags {
    public static boolean isEnabled() {
        return true;
    }

    public ScheduleTemplateSettingFlags() {
    }
}
