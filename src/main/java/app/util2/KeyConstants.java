/*
 * Holds one public static string, key, which any code may reassign.
 */
package app.util2;

public abstract class KeyConstants {
    public static String key = "w8.e" ;
}
