/*
 * Holds a view model class name as a mutable public static string.
 */
package me.obteno.io.feature.workplace.assigned;

public abstract class WorkplaceAssignedViewModelKeys {
  public static String viewModelName =
      "me.obteno.io.feature.workplace.assigned.WorkplaceAssignedUserViewModel";
}
