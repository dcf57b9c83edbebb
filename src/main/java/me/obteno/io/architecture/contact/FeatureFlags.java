/*
 * Flag check with no inputs or state; isEnabled always returns true.
 */
package me.obteno.io.architecture.contact;

public abstract class FeatureFlags {
    public static boolean isEnabled(){
        return true;
    }
}
