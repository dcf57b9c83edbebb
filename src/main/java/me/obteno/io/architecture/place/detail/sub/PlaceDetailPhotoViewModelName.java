/*
 * Holds the same photo view model class name string in a mutable static field.
 */
package me.obteno.io.architecture.place.detail.sub;

public abstract class PlaceDetailPhotoViewModelName {
  public static java.lang.String viewModelClassName = "me.obteno.io.architecture.place.detail.sub.PlaceDetailPhotoViewModel";
}
