/*
 * Static feature switch for adding a schedule template that always reports enabled.
 */
package me.obteno.io.feature.schedule.common.setting.template.add;

public abstract class ScheduleTemplateAddFlags {
    public static boolean isEnabled() {
        return true;
    }

    public ScheduleTemplateAddFlags() {
    }
}
