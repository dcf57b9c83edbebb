/*
 * Holds the same view model class name string as the Keys holder.
 */
package me.obteno.io.feature.workplace.explorer;

public abstract class WorkplaceBookmarkViewModelRefs {
  public static String viewModelName =
      "me.obteno.io.feature.workplace.explorer.WorkplaceBookmarkViewModel";
}
