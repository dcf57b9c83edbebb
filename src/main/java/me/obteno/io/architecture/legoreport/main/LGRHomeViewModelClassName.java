/*
 * Stores LGRHomeViewModel's fully qualified class name in a static, non-final string.
 */
package me.obteno.io.architecture.legoreport.main;

public abstract class LGRHomeViewModelClassName {
  public static String viewModelClassName = "me.obteno.io.architecture.legoreport.main.LGRHomeViewModel";
}
