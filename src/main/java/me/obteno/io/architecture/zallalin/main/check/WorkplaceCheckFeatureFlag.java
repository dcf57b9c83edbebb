/*
 * Reports a flag whose isEnabled() always returns true.
 */
package me.obteno.io.architecture.zallalin.main.check;

public abstract class WorkplaceCheckFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
