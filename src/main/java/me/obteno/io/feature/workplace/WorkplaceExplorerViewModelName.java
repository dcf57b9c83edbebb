package me.obteno.io.feature.workplace;

/**
 * Holds the fully qualified class name of the view model.
 */
public abstract class WorkplaceExplorerViewModelName {
    /**
     * Must match the view model's fully qualified name exactly; renaming the class breaks lookups.
     */
    public static String viewModelClassName =
            "me.obteno.io.feature.workplace.WorkplaceExplorerViewModel";
}
