/*
 * Feature switch whose isEnabled check is hard-wired to return true.
 */
package me.obteno.io.feature.workplace.managing;

public abstract class ManagingWorkplacesFlags {
    public static boolean isEnabled() {
        return true;
    }
}
