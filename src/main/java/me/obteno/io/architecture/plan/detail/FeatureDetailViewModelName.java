/*
 * Stores the feature-detail view model's fully qualified class name in a static field.
 */
package me.obteno.io.architecture.plan.detail;

public abstract class FeatureDetailViewModelName {
    public static String viewModelClassName = "me.obteno.io.architecture.plan.detail.FeatureDetailViewModel";
}
