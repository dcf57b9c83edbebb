/*
 * Holds the same class name string as a mutable public static field.
 */
package me.obteno.io.architecture.place.detail.sub;

public abstract class PlaceDetailUsersTypeName {
  public static java.lang.String typeClassName = "me.obteno.io.architecture.place.detail.sub.K";
}
