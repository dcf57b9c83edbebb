/*
 * Reports the document group selection feature as enabled; isEnabled always returns true.
 */
package me.obteno.io.architecture.document.select.group;

public abstract class DocumentGroupSelectFeatures {
    public static boolean isEnabled() {
        return true;
    }
}
