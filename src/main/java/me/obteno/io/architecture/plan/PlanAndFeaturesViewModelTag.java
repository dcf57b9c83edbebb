/*
 * Holds the same class name as PlanAndFeaturesViewModelName, kept separately.
 */
package me.obteno.io.architecture.plan;

public abstract class PlanAndFeaturesViewModelTag {
    public static String viewModelClassName = "me.obteno.io.architecture.plan.PlanAndFeaturesViewModel";
}
