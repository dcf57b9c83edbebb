/*
 * Holds the fully qualified name of MaternityMainViewModel as a reassignable static string.
 */
package me.obteno.io.architecture.maternity.main;

public abstract class MaternityMainViewModelClassName {
  public static String viewModelClassName =
      "me.obteno.io.architecture.maternity.main.MaternityMainViewModel";
}
