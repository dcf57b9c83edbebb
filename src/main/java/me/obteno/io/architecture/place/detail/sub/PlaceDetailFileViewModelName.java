/*
 * Holds the same file view model class name string in a mutable static field.
 */
package me.obteno.io.architecture.place.detail.sub;

public abstract class PlaceDetailFileViewModelName {
  public static java.lang.String viewModelClassName = "me.obteno.io.architecture.place.detail.sub.PlaceDetailFileViewModel";
}
