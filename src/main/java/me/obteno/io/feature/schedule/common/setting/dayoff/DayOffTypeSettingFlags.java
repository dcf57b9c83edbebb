/*
 * Static feature switch for day-off type settings that always reports enabled.
 */
package me.obteno.io.feature.schedule.common.setting.dayoff;

public abstract class DayOffTypeSettingFlags {
    public static boolean isEnabled() {
        return true;
    }

    public DayOffTypeSettingFlags() {
    }
}
