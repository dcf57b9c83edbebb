/*
 * Abstract flag class; its static isEnabled reports true unconditionally.
 */
package me.obteno.io.architecture.setting;

public abstract class SettingFeatureFlagB {

    public SettingFeatureFlagB() { }
    
    public static boolean isEnabled() {
        return true;
    }
}
