/*
 * Holds named int values as static, non-final fields of an abstract class. Because none of them is
 * final, Java treats none as a constant, so they cannot serve as switch case labels.
 */
package app.resources;

public abstract class Id {

    /**
     * The uppercase group continues on from the lowercase one: idA is exactly one above idLowerZ,
     * the largest lowercase value.
     */
    public static int idA = 2131364509;
    public static int idB = 2131364550;
    public static int idC = 2131364555;
    public static int idD = 2131364608;
    public static int idE = 2131364661;

    /**
     * Lowercase values increase from idLowerA to idLowerZ, with gaps of varying size.
     */
    public static int idLowerA = 2131361867;
    public static int idLowerB = 2131361868;
    public static int idLowerC = 2131361869;
    public static int idLowerD = 2131361872;
    public static int idLowerE = 2131361873;
    public static int idLowerF = 2131361875;
    public static int idLowerG = 2131361881;
    public static int idLowerH = 2131361883;
    public static int idLowerI = 2131361884;
    public static int idLowerJ = 2131361937;
    public static int idLowerK = 2131362209;
    public static int idLowerL = 2131362405;
    public static int idLowerM = 2131362409;
    public static int idLowerN = 2131362444;
    public static int idLowerO = 2131362446;
    public static int idLowerP = 2131362476;
    public static int idLowerQ = 2131362871;
    public static int idLowerR = 2131363808;
    public static int idLowerS = 2131364203;
    public static int idLowerT = 2131364204;
    public static int idLowerU = 2131364205;
    public static int idLowerV = 2131364264;
    public static int idLowerW = 2131364304;
    public static int idLowerX = 2131364308;
    public static int idLowerY = 2131364413;
    public static int idLowerZ = 2131364508;

}
