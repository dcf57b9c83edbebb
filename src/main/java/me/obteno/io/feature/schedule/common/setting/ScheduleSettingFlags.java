/*
 * Static feature switch for schedule settings that always reports enabled.
 */
package me.obteno.io.feature.schedule.common.setting;

public abstract class ScheduleSettingFlags {
    public static boolean isEnabled() {
        return true;
    }

    public ScheduleSettingFlags() {
    }
}
