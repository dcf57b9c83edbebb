/*
 * Stores the fully qualified name of PlaceAddPhotoViewModel in a public, non-final static field.
 */
package me.obteno.io.architecture.place.add;

public abstract class PlaceAddPhotoViewModelClassName
{
    public static String className =
        "me.obteno.io.architecture.place.add.PlaceAddPhotoViewModel";
}
