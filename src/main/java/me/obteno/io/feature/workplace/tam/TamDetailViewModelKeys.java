/*
 * Holds a view model class name as a mutable public static string.
 */
package me.obteno.io.feature.workplace.tam;

public abstract class TamDetailViewModelKeys {
  public static String viewModelName = "me.obteno.io.feature.workplace.tam.TamDetailViewModel";
}
