/*
 * Holds the same view model class name string as the Keys holder.
 */
package me.obteno.io.feature.workplace.managing;

public abstract class ManagingWorkplacesViewModelRefs {
    public static String viewModelName =
            "me.obteno.io.feature.workplace.managing.ManagingWorkplacesViewModel";
}
