/*
 * Marks the plan-and-features screen as enabled; isEnabled always returns true.
 */
package me.obteno.io.architecture.plan;

public abstract class PlanAndFeaturesFeature {
    public static boolean isEnabled() {
        return true;
    }
}
