/*
 * Reports feature support; isSupported always returns true.
 */
package app.util2;

public abstract class FeatureFlags {
    public static boolean isSupported() { return true ; }
}
