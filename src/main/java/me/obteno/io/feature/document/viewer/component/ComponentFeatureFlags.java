/*
 * Reports a feature switch that is fixed on: isEnabled returns true on every call.
 */
package me.obteno.io.feature.document.viewer.component;

public abstract class ComponentFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
