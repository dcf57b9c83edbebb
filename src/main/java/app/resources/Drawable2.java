/*
 * Holds named int values in two groups of static, non-final fields on an abstract class with no
 * methods. Its values can only be read, or overwritten, through the class name.
 */
package app.resources;

public abstract class Drawable2 {

    /**
     * drawableA through drawableS go up by one from each field to the next, except that drawableK
     * is two above drawableJ. Code that steps through them by adding one, rather than by name,
     * would reach a value between drawableJ and drawableK that no field here holds.
     */
    public static int drawableA = 2131231163;
    public static int drawableB = 2131231164;
    public static int drawableC = 2131231165;
    public static int drawableD = 2131231166;
    public static int drawableE = 2131231167;
    public static int drawableF = 2131231168;
    public static int drawableG = 2131231169;
    public static int drawableH = 2131231170;
    public static int drawableI = 2131231171;
    public static int drawableJ = 2131231172;
    public static int drawableK = 2131231174;
    public static int drawableL = 2131231175;
    public static int drawableM = 2131231176;
    public static int drawableN = 2131231177;
    public static int drawableO = 2131231178;
    public static int drawableP = 2131231179;
    public static int drawableQ = 2131231180;
    public static int drawableR = 2131231181;
    public static int drawableS = 2131231182;

    /**
     * The lowercase group sits entirely below the uppercase one. Its values increase from
     * drawableLowerA to drawableLowerZ but with uneven gaps, so neighbouring names do not mean
     * neighbouring values.
     */
    public static int drawableLowerA = 2131231105;
    public static int drawableLowerB = 2131231107;
    public static int drawableLowerC = 2131231108;
    public static int drawableLowerD = 2131231109;
    public static int drawableLowerE = 2131231112;
    public static int drawableLowerF = 2131231113;
    public static int drawableLowerG = 2131231114;
    public static int drawableLowerH = 2131231115;
    public static int drawableLowerI = 2131231120;
    public static int drawableLowerJ = 2131231121;
    public static int drawableLowerK = 2131231122;
    public static int drawableLowerL = 2131231124;
    public static int drawableLowerM = 2131231125;
    public static int drawableLowerN = 2131231126;
    public static int drawableLowerO = 2131231129;
    public static int drawableLowerP = 2131231131;
    public static int drawableLowerQ = 2131231132;
    public static int drawableLowerR = 2131231134;
    public static int drawableLowerS = 2131231135;
    public static int drawableLowerT = 2131231136;
    public static int drawableLowerU = 2131231142;
    public static int drawableLowerV = 2131231153;
    public static int drawableLowerW = 2131231154;
    public static int drawableLowerX = 2131231155;
    public static int drawableLowerY = 2131231156;
    public static int drawableLowerZ = 2131231157;

}
