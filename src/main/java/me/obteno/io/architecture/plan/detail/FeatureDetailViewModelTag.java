/*
 * Holds the same class name as FeatureDetailViewModelName, kept separately.
 */
package me.obteno.io.architecture.plan.detail;

public abstract class FeatureDetailViewModelTag {
    public static String viewModelClassName = "me.obteno.io.architecture.plan.detail.FeatureDetailViewModel";
}
