/*
 * Holds the same ViewModel class name string, also non-final.
 */
package me.obteno.io.architecture.zallalin.dialog;

public abstract class ZallaLinAddViewModelKey {
  public static String viewModelClassName = "me.obteno.io.architecture.zallalin.dialog.ZallaLinAddViewModel";
}
