/*
 * Holds five named int values as static, non-final fields of an abstract class with no other
 * members.
 */
package app.resources;

public abstract class Dimen {

    public static int dimenLowerA = 2131165206;
    public static int dimenLowerB = 2131165207;
    public static int dimenLowerC = 2131165243;
    public static int dimenLowerD = 2131165244;
    public static int dimenLowerE = 2131165245;

}
