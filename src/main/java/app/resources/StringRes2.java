/*
 * Holds five named int values as static fields; they are not final, so any code may reassign them
 * at run time.
 */
package app.resources;

public abstract class StringRes2 {

    public static int stringResLowerA = 2132017387;
    public static int stringResLowerB = 2132018069;
    public static int stringResLowerC = 2132018163;
    public static int stringResLowerD = 2132018175;
    public static int stringResLowerE = 2132018176;

}
