/*
 * Holds the same visit history view model class name string in a mutable static field.
 */
package me.obteno.io.architecture.place.detail.sub;

public abstract class PlaceDetailVisitHistoryViewModelName {
  public static java.lang.String viewModelClassName = "me.obteno.io.architecture.place.detail.sub.PlaceDetailVisitHistoryViewModel";
}
