/*
 * Reports whether this feature is on; isEnabled always returns true.
 */
package me.obteno.io.feature.setting.client_setting.client_security.capture_restriction;

public abstract class CaptureRestrictionFlag {
    public static boolean isEnabled() {
        return true;
    }
}
