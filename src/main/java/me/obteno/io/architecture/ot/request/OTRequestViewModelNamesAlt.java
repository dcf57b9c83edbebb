package me.obteno.io.architecture.ot.request;

/**
 * Fully qualified class name of the view model.
 */
public abstract class OTRequestViewModelNamesAlt {

    /**
     * Holds the same name as viewModelClassName.
     */
    public static String viewModelClassNameAlt = "me.obteno.io.architecture.ot.request.OTRequestViewModel";

}
