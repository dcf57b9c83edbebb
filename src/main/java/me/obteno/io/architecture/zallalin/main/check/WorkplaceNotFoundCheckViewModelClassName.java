/*
 * Holds the WorkplaceNotFoundCheckLocationViewModel class name as a mutable static string.
 */
package me.obteno.io.architecture.zallalin.main.check;

public abstract class WorkplaceNotFoundCheckViewModelClassName {
    public static String viewModelClassName = "me.obteno.io.architecture.zallalin.main.check.WorkplaceNotFoundCheckLocationViewModel";
}
