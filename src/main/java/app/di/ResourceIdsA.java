/*
 * Holds one public static, non-final resource identifier that any code can reassign.
 */
package app.di;

/**
 * Resource identifiers.
 */
public abstract class ResourceIdsA  {

    public static int resourceId = 2131755008;
}
