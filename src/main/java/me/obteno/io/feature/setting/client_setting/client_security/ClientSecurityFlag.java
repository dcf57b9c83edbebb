/*
 * Reports whether this feature is on; isEnabled always returns true.
 */
package me.obteno.io.feature.setting.client_setting.client_security;

public abstract class ClientSecurityFlag {
    public static boolean isEnabled() {
        return true;
    }
}
