/*
 * Holds PushViewModel's fully qualified class name in a mutable static string.
 */
package me.obteno.io.architecture.push;

public abstract class PushViewModelClassName {
  public static String viewModelClassName = "me.obteno.io.architecture.push.PushViewModel";
}
