/*
 * Holds the same view model class name string as the Keys holder.
 */
package me.obteno.io.feature.workplace.assigned;

public abstract class WorkplaceAssignedViewModelRefs {
  public static String viewModelName =
      "me.obteno.io.feature.workplace.assigned.WorkplaceAssignedUserViewModel";
}
