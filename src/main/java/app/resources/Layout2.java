/*
 * Holds seventeen named int values as static, non-final fields of an abstract class.
 */
package app.resources;

public abstract class Layout2 {

    public static int layoutA = 2131558400;
    public static int layoutB = 2131558402;
    public static int layoutC = 2131558403;
    public static int layoutD = 2131558405;
    public static int layoutE = 2131558411;
    public static int layoutF = 2131558412;
    public static int layoutG = 2131558413;
    public static int layoutH = 2131558414;
    public static int layoutI = 2131558415;
    public static int layoutJ = 2131558416;
    public static int layoutK = 2131558417;
    public static int layoutL = 2131558418;
    public static int layoutM = 2131558419;
    public static int layoutN = 2131558421;
    public static int layoutO = 2131558422;
    public static int layoutP = 2131558423;
    /**
     * layoutQ stands far apart from layoutA through layoutP, which span only 23 from the lowest to
     * the highest.
     */
    public static int layoutQ = 2131559620;

}
