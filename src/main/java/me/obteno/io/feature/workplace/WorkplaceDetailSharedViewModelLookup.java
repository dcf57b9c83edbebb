package me.obteno.io.feature.workplace;

/**
 * Holds the fully qualified class name of the view model.
 */
public abstract class WorkplaceDetailSharedViewModelLookup {
    /**
     * Must hold the same string as WorkplaceDetailSharedViewModelName so both resolve to one view
     * model.
     */
    public static String viewModelClassName =
            "me.obteno.io.feature.workplace.WorkplaceDetailSharedViewModel";
}
