/*
 * Reports the client info feature as enabled; always returns true.
 */
package me.obteno.io.feature.setting.client_setting.client_info;

public abstract class ClientInfoFeatureFlags {
    public static boolean isClientInfoEnabled() {
        return true;
    }
}
