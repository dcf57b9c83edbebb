/*
 * Holds thirteen named int values as static, non-final fields of an abstract class.
 */
package app.resources;

public abstract class Style {

    /**
     * styleLowerB through styleLowerM are consecutive, each one above the last, while styleLowerA
     * sits five below styleLowerB.
     */
    public static int styleLowerA = 2131951617;
    public static int styleLowerB = 2131951622;
    public static int styleLowerC = 2131951623;
    public static int styleLowerD = 2131951624;
    public static int styleLowerE = 2131951625;
    public static int styleLowerF = 2131951626;
    public static int styleLowerG = 2131951627;
    public static int styleLowerH = 2131951628;
    public static int styleLowerI = 2131951629;
    public static int styleLowerJ = 2131951630;
    public static int styleLowerK = 2131951631;
    public static int styleLowerL = 2131951632;
    public static int styleLowerM = 2131951633;

}
