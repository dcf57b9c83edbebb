/*
 * Stores the step-three view model's fully qualified class name in a mutable static field.
 */
package me.obteno.io.architecture.place.request.step3;

public abstract class WorkplaceRequestStep3ViewModelName {
    public static String viewModelClassName = "me.obteno.io.architecture.place.request.step3.WorkplaceRequestStep3ViewModel";
}
