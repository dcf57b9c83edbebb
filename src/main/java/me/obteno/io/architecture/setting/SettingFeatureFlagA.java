/*
 * Abstract holder whose static isEnabled check returns true on every call.
 */
package me.obteno.io.architecture.setting;

public abstract class SettingFeatureFlagA {

    public SettingFeatureFlagA() { }

    public static boolean isEnabled() {
        return true;
    }
}
