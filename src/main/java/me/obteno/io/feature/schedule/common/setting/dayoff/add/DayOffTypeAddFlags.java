/*
 * Static feature switch for adding a day-off type that always reports enabled.
 */
package me.obteno.io.feature.schedule.common.setting.dayoff.add;

public abstract class DayOffTypeAddFlags {
    public static boolean isEnabled() {
        return true;
    }

    public DayOffTypeAddFlags() {
    }
}
