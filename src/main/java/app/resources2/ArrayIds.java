/*
 * Groups three int values in public static fields that are not final, so any code may reassign
 * them.
 */
package app.resources2;

public abstract class ArrayIds {
    public static int array1 = 2130903042;
    public static int array2 = 2130903044;
    public static int array3 = 2130903046;
}
