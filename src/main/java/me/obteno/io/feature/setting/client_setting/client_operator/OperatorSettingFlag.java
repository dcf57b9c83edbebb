/*
 * Reports whether this feature is on; isEnabled always returns true.
 */
package me.obteno.io.feature.setting.client_setting.client_operator;

public abstract class OperatorSettingFlag {
    public static boolean isEnabled() {
        return true;
    }
}
