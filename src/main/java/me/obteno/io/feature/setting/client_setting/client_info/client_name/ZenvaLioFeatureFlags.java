/*
 * Reports the ZenvaLio feature as enabled; the method always returns true.
 */
package me.obteno.io.feature.setting.client_setting.client_info.client_name;

public abstract class ZenvaLioFeatureFlags {
    public static boolean isZenvaLioEnabled() {
        return true;
    }
}
