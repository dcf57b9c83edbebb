/*
 * Holds the same step-three view model class name as WorkplaceRequestStep3ViewModelName, kept
 * separately.
 */
package me.obteno.io.architecture.place.request.step3;

public abstract class WorkplaceRequestStep3ViewModelTag {
    public static String viewModelClassName = "me.obteno.io.architecture.place.request.step3.WorkplaceRequestStep3ViewModel";
}
