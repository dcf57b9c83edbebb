/*
 * Stores the plan-and-features view model's fully qualified class name in a static field.
 */
package me.obteno.io.architecture.plan;

public abstract class PlanAndFeaturesViewModelName {
    public static String viewModelClassName = "me.obteno.io.architecture.plan.PlanAndFeaturesViewModel";
}
