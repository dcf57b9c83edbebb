/*
 * Reports client map type editing as enabled; always returns true.
 */
package me.obteno.io.feature.setting.client_setting.client_info.client_map_type;

public abstract class EditClientMapTypeFeatureFlags {
    public static boolean isEditClientMapTypeEnabled() {
        return true;
    }
}
