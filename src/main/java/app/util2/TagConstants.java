/*
 * Holds one public static string, tag, which any code may reassign.
 */
package app.util2;

public abstract class TagConstants {
    public static String tag = "w8.e" ;
}
