/*
 * Feature flag for template selection; isEnabled returns true on every call.
 */
package me.obteno.io.architecture.legoreport.select.template;

public abstract class TemplateSelectFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
