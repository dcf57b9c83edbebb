/*
 * Holds the same ViewModel class name string, also non-final.
 */
package me.obteno.io.architecture.zallalin.dialog;

public abstract class ZallaLinDetailViewModelKey {
  public static String viewModelClassName = "me.obteno.io.architecture.zallalin.dialog.ZallaLinDetailViewModel";
}
