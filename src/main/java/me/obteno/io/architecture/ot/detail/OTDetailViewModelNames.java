/*
 * Stores the detail view model's fully qualified class name in a static string.
 */
package me.obteno.io.architecture.ot.detail;

public abstract class OTDetailViewModelNames {

  public static String viewModelClassName = "me.obteno.io.architecture.ot.detail.OTDetailViewModel";

}
