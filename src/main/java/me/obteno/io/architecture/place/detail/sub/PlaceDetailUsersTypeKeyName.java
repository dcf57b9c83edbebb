/*
 * Holds a fully qualified class name string in a mutable static field.
 */
package me.obteno.io.architecture.place.detail.sub;

public abstract class PlaceDetailUsersTypeKeyName {
  public static java.lang.String typeClassName = "me.obteno.io.architecture.place.detail.sub.K";
}
