/*
 * Keeps the same step-one view model class name as WorkplaceRequestStep1ViewModelName, in its own
 * static field.
 */
package me.obteno.io.architecture.place.request.step1;

public abstract class WorkplaceRequestStep1ViewModelTag {
    public static String viewModelClassName = "me.obteno.io.architecture.place.request.step1.WorkplaceRequestStep1ViewModel";
}
