/*
 * Holds the same view model class name as WorkplaceNotFoundCheckViewModelClassName.
 */
package me.obteno.io.architecture.zallalin.main.check;

public abstract class WorkplaceNotFoundCheckViewModelClassNameAlias {
    public static String viewModelClassName = "me.obteno.io.architecture.zallalin.main.check.WorkplaceNotFoundCheckLocationViewModel";
}
