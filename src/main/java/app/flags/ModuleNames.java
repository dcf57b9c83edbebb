/*
 * Holds a single mutable static package name string, set to the same literal as ModuleConstants.
 */
package app.flags;

public abstract class ModuleNames {
    public static String packageName = "ib.w";
}
