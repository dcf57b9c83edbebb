/*
 * Holds the same view model class name string as the Keys holder.
 */
package me.obteno.io.feature.workplace.tam;

public abstract class TamDetailViewModelRefs {
  public static String viewModelName = "me.obteno.io.feature.workplace.tam.TamDetailViewModel";
}
