package me.obteno.io.architecture.ot.leader;

/**
 * Fully qualified class name of the view model.
 */
public abstract class OTLeaderMainViewModelNamesAlt {

    /**
     * Holds the same name as viewModelClassName.
     */
    public static String viewModelClassNameAlt = "me.obteno.io.architecture.ot.leader.OTLeaderMainViewModel";

}
