/*
 * Marks the feature-detail screen as enabled; isEnabled always returns true.
 */
package me.obteno.io.architecture.plan.detail;

public abstract class FeatureDetailFeature {
    public static boolean isEnabled() {
        return true;
    }
}
