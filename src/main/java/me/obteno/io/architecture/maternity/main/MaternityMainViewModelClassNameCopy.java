/*
 * Holds the same MaternityMainViewModel class name string, also static and reassignable.
 */
package me.obteno.io.architecture.maternity.main;

public abstract class MaternityMainViewModelClassNameCopy {
  public static String viewModelClassName =
      "me.obteno.io.architecture.maternity.main.MaternityMainViewModel";
}
