/*
 * Holds seven public static, non-final resource identifiers; the first four and the last three
 * form consecutive runs, and any code can reassign them.
 */
package app.di;

/**
 * Resource identifiers.
 */
public abstract class ResourceIdsD {

    public static int resourceIdFirst = 2132017637;
    public static int resourceIdSecond= 2132017638;
    public static int resourceIdThird = 2132017639;
    public static int resourceIdFourth = 2132017640;
    public static int resourceIdFifth = 2132017758;
    public static int resourceIdSixth = 2132017759;
    public static int resourceIdSeventh = 2132017760;
}
