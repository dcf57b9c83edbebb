/*
 * Holds a view model class name as a mutable public static string.
 */
package me.obteno.io.feature.workplace.managing;

public abstract class ManagingWorkplacesViewModelKeys {
    public static String viewModelName =
            "me.obteno.io.feature.workplace.managing.ManagingWorkplacesViewModel";
}
