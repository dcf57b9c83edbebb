/*
 * Stores the fully qualified class name of the step-one view model in a mutable static field.
 */
package me.obteno.io.architecture.place.request.step1;

public abstract class WorkplaceRequestStep1ViewModelName {
    public static String viewModelClassName = "me.obteno.io.architecture.place.request.step1.WorkplaceRequestStep1ViewModel";
}
