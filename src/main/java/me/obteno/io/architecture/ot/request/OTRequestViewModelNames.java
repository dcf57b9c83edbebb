package me.obteno.io.architecture.ot.request;

/**
 * Fully qualified class name of the view model.
 */
public abstract class OTRequestViewModelNames {

    /**
     * Must match the view model's package and class name exactly, or lookup by name fails.
     */
    public static String viewModelClassName = "me.obteno.io.architecture.ot.request.OTRequestViewModel";

}
