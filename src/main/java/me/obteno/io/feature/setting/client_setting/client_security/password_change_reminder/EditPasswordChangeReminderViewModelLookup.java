package me.obteno.io.feature.setting.client_setting.client_security.password_change_reminder;

/**
 * Holds the fully qualified class name of the view model.
 */
public abstract class EditPasswordChangeReminderViewModelLookup {
    /**
     * Must hold the same string as EditPasswordChangeReminderViewModelName, or the two lookups
     * will point at different classes.
     */
    public static String viewModelClassName =
            "me.obteno.io.feature.setting.client_setting.client_security.password_change_reminder.EditPasswordChangeReminderViewModel";
}
