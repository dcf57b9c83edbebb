package me.obteno.io.feature.workplace;

/**
 * Holds the fully qualified class name of the view model.
 */
public abstract class WorkplaceExplorerViewModelLookup {
    /**
     * Must hold the same string as WorkplaceExplorerViewModelName so both resolve alike.
     */
    public static String viewModelClassName =
            "me.obteno.io.feature.workplace.WorkplaceExplorerViewModel";
}
