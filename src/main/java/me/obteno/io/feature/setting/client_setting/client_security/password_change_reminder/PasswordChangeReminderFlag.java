/*
 * Reports whether this feature is on; isEnabled always returns true.
 */
package me.obteno.io.feature.setting.client_setting.client_security.password_change_reminder;

public abstract class PasswordChangeReminderFlag {
    public static boolean isEnabled() {
        return true;
    }
}
