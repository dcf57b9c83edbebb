/*
 * Holds one fully qualified ViewModel class name in a non-final static string.
 */
package me.obteno.io.architecture.zallalin.dialog;

public abstract class ZallaLinDetailViewModelClassName {
  public static String viewModelClassName = "me.obteno.io.architecture.zallalin.dialog.ZallaLinDetailViewModel";
}
