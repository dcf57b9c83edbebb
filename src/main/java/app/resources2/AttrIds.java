/*
 * Groups five int values in public static fields that are not final; the abstract class has no
 * behaviour.
 */
package app.resources2;

public abstract class AttrIds {
    public static int attr1 = 2130772014;
    public static int attr2 = 2130772018;
    public static int attr3 = 2130772019;
    public static int attr4 = 2130772041;
    public static int attr5 = 2130772047;
}
