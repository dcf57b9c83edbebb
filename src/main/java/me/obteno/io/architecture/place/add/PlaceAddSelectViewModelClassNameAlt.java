/*
 * Stores the fully qualified name of PlaceAddSelectViewModel in a public, non-final static field.
 */
package me.obteno.io.architecture.place.add;

public abstract class PlaceAddSelectViewModelClassNameAlt
{
    public static String className =
        "me.obteno.io.architecture.place.add.PlaceAddSelectViewModel";
}
