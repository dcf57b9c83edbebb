/*
 * Reports start-day-of-week editing as enabled; the method always returns true.
 */
package me.obteno.io.feature.setting.client_setting.client_info.client_start_day_of_week;

public abstract class EditStartDayOfTheWeekFeatureFlags {
    public static boolean isEditStartDayOfTheWeekEnabled() {
        return true;
    }
}
