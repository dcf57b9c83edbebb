/*
 * Holds the same view model class name in a separate, mutable static field.
 */
package me.obteno.io.architecture.ot.detail;

public abstract class OTDetailViewModelRefs {

  public static String viewModelClassName = "me.obteno.io.architecture.ot.detail.OTDetailViewModel";

}
