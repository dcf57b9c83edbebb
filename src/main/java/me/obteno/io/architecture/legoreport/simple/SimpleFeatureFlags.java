/*
 * Feature flag for simple dialogs; isEnabled always returns true.
 */
package me.obteno.io.architecture.legoreport.simple;

public abstract class SimpleFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
