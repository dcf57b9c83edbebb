/*
 * Holds a view model class name as a mutable public static string.
 */
package me.obteno.io.feature.workplace.explorer;

public abstract class WorkplaceBookmarkViewModelKeys {
  public static String viewModelName =
      "me.obteno.io.feature.workplace.explorer.WorkplaceBookmarkViewModel";
}
