/*
 * Holds the photo view model's fully qualified class name in a mutable static field.
 */
package me.obteno.io.architecture.place.detail.sub;

public abstract class PlaceDetailPhotoViewModelKeyName {
  public static java.lang.String viewModelClassName = "me.obteno.io.architecture.place.detail.sub.PlaceDetailPhotoViewModel";
}
