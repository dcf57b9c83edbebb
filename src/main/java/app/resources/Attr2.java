/*
 * Holds named int values as static fields of an abstract class that has no methods, so the fields
 * are reached through the class name and the class itself cannot be instantiated. Every field
 * except attrLowerY holds a value that also appears in the Styleable.styleableLowerY0 array.
 */
package app.resources;

public abstract class Attr2 {

    /**
     * These fields are static but not final, so they are not compile-time constants. Java cannot
     * use them as switch case labels, and an assignment made anywhere changes what every later
     * reader sees.
     */
    public static int attrA = 2130969111;
    public static int attrB = 2130969280;
    public static int attrC = 2130969454;
    public static int attrD = 2130969455;
    public static int attrE = 2130969714;
    public static int attrF = 2130969784;
    public static int attrG = 2130969787;
    public static int attrH = 2130970279;

    public static int attrI = 2130970366;
    public static int attrJ = 2130970425;
    public static int attrK = 2130970577;
    public static int attrL = 2130970578;

    public static int attrLowerA = 2130968582;
    public static int attrLowerB = 2130968583;
    public static int attrLowerC = 2130968585;
    public static int attrLowerD = 2130968589;
    public static int attrLowerE = 2130968590;
    public static int attrLowerF = 2130968604;
    public static int attrLowerG = 2130968608;
    public static int attrLowerH = 2130968611;
    public static int attrLowerI = 2130968612;
    public static int attrLowerJ = 2130968638;
    public static int attrLowerK = 2130968639;
    public static int attrLowerL = 2130968640;
    public static int attrLowerM = 2130968665;
    public static int attrLowerN = 2130968769;
    public static int attrLowerO = 2130968835;
    public static int attrLowerP = 2130968846;
    public static int attrLowerQ = 2130968904;
    public static int attrLowerR = 2130968906;
    public static int attrLowerS = 2130968908;
    public static int attrLowerT = 2130968909;
    public static int attrLowerU = 2130968910;
    public static int attrLowerV = 2130968936;
    public static int attrLowerW = 2130968960;
    public static int attrLowerX = 2130969061;
    /**
     * attrLowerY is the one value in this class that does not occur in Styleable.styleableLowerY0.
     */
    public static int attrLowerY = 2130969101;
    public static int attrLowerZ = 2130969105;

}
