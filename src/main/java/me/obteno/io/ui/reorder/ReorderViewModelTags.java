/*
 * The same ReorderViewModel class name as ReorderViewModelKeys, stored in a separate static field.
 */
package me.obteno.io.ui.reorder;

public abstract class ReorderViewModelTags {
  public static String className = "me.obteno.io.ui.reorder.ReorderViewModel";
}
