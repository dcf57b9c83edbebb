/*
 * Holds the dropdown ViewModel's fully qualified class name in a mutable static field.
 */
package me.obteno.io.architecture.legoreport.detail.dialog;

public abstract class LGRDropDownViewModelTag {
  public static String className = "me.obteno.io.architecture.legoreport.detail.dialog.LGRDropDownViewModel";
}
