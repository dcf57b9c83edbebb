/*
 * Holds the same view model class name string as the Keys holder.
 */
package me.obteno.io.feature.workplace.detail;

public abstract class WorkplaceDetailViewModelRefs {
  public static String viewModelName = "me.obteno.io.feature.workplace.detail.WorkplaceDetailViewModel";
}
