/*
 * Holds a view model class name as a mutable public static string.
 */
package me.obteno.io.feature.workplace.detail;

public abstract class WorkplaceDetailViewModelKeys {
  public static String viewModelName = "me.obteno.io.feature.workplace.detail.WorkplaceDetailViewModel";
}
