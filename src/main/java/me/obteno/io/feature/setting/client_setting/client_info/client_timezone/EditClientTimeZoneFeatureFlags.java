/*
 * Reports client time zone editing as enabled; always returns true.
 */
package me.obteno.io.feature.setting.client_setting.client_info.client_timezone;

public abstract class EditClientTimeZoneFeatureFlags {
    public static boolean isEditClientTimeZoneEnabled() {
        return true;
    }
}
