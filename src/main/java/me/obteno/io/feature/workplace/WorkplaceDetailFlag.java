/*
 * Reports whether this feature is on; isEnabled always returns true.
 */
package me.obteno.io.feature.workplace;

public abstract class WorkplaceDetailFlag {
    public static boolean isEnabled() {
        return true;
    }
}
