package me.obteno.io.feature.setting.client_setting.client_security.capture_restriction;

/**
 * Holds the fully qualified class name of the view model.
 */
public abstract class EditCaptureRestrictionViewModelLookup {
    /**
     * Must hold the same string as EditCaptureRestrictionViewModelName; a mismatch makes the two
     * lookups resolve differently.
     */
    public static String viewModelClassName =
            "me.obteno.io.feature.setting.client_setting.client_security.capture_restriction.EditCaptureRestrictionViewModel";
}
