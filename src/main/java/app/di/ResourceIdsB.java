/*
 * Holds a single public static resource identifier; it is not final, so it is reassignable.
 */
package app.di;

/**
 * Resource identifiers.
 */
public abstract class ResourceIdsB  {

    public static int resourceId = 2131886080;
}
