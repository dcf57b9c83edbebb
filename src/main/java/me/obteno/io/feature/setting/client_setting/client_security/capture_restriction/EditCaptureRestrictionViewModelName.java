package me.obteno.io.feature.setting.client_setting.client_security.capture_restriction;

/**
 * Holds the fully qualified class name of the view model.
 */
public abstract class EditCaptureRestrictionViewModelName {
    /**
     * Must match the view model's fully qualified name exactly; moving its package changes this
     * string too.
     */
    public static String viewModelClassName =
            "me.obteno.io.feature.setting.client_setting.client_security.capture_restriction.EditCaptureRestrictionViewModel";
}
