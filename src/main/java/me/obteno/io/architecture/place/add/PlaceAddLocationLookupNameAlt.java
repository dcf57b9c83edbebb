/*
 * Holds a fully qualified class name in a public, non-final static field.
 */
package me.obteno.io.architecture.place.add;

public abstract class PlaceAddLocationLookupNameAlt
{
    public static String className = "me.obteno.io.architecture.place.add.a0";
}
