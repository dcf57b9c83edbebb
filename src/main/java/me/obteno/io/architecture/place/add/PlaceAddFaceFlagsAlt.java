/*
 * Holds one static check, isEnabled, which always returns true.
 */
package me.obteno.io.architecture.place.add;

public abstract class PlaceAddFaceFlagsAlt
{
    public static boolean isEnabled()
    {
        return true;
    }
}
