/*
 * Holds the ViewModel's fully qualified class name in a mutable static field.
 */
package me.obteno.io.architecture.legoreport.detail;

public abstract class LGRDetailViewModelTag {
  public static String className = "me.obteno.io.architecture.legoreport.detail.LGRDetailViewModel";
}
