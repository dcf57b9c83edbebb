/*
 * Reports whether this feature is on; isEnabled always returns true.
 */
package me.obteno.io.feature.setting.client_setting.client_security.document_download_restriction;

public abstract class DocumentDownloadRestrictionFlag {
    public static boolean isEnabled() {
        return true;
    }
}
