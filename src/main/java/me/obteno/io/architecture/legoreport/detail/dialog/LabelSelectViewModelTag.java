/*
 * Holds the label-select ViewModel's fully qualified class name in a mutable static field.
 */
package me.obteno.io.architecture.legoreport.detail.dialog;

public abstract class LabelSelectViewModelTag {
  public static String className = "me.obteno.io.architecture.legoreport.detail.dialog.LabelSelectViewModel";
}
