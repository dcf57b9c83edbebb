/*
 * Holds four public static, non-final resource identifiers; any code can reassign them at run
 * time.
 */
package app.di;

/**
 * Resource identifiers.
 */
public abstract  class ResourceIdsC  {

    public static int resourceIdFirst = 2131951720;
    public static int resourceIdSecond = 2131952763;
    public static int resourceIdThird = 2131955779;
    public static int resourceIdFourth = 2131955780;
}
