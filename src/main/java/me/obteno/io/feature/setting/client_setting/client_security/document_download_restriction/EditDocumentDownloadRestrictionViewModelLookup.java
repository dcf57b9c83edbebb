package me.obteno.io.feature.setting.client_setting.client_security.document_download_restriction;

/**
 * Holds the fully qualified class name of the view model.
 */
public abstract class EditDocumentDownloadRestrictionViewModelLookup {
    /**
     * Must hold the same string as EditDocumentDownloadRestrictionViewModelName, or the two
     * lookups will point at different classes.
     */
    public static String viewModelClassName =
            "me.obteno.io.feature.setting.client_setting.client_security.document_download_restriction.EditDocumentDownloadRestrictionViewModel";
}
