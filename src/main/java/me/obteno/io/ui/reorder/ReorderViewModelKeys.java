/*
 * Holds the fully qualified ReorderViewModel class name in a static, non-final field.
 */
package me.obteno.io.ui.reorder;

public abstract class ReorderViewModelKeys {
  public static String className = "me.obteno.io.ui.reorder.ReorderViewModel";
}
