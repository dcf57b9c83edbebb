/*
 * Holds a single mutable static package name string shared by every reader.
 */
package app.flags;

public abstract class ModuleConstants {

    public static String packageName = "ib.w";
}
