package me.obteno.io.feature.setting.client_setting.client_security.password_change_reminder;

/**
 * Holds the fully qualified class name of the view model.
 */
public abstract class EditPasswordChangeReminderViewModelName {
    /**
     * Must match the view model's fully qualified name exactly; a package or class rename must be
     * mirrored here.
     */
    public static String viewModelClassName =
            "me.obteno.io.feature.setting.client_setting.client_security.password_change_reminder.EditPasswordChangeReminderViewModel";
}
