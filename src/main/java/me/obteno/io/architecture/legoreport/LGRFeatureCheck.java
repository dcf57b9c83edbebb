/*
 * Exposes a switch whose isEnabled returns true unconditionally, with no state.
 */
package me.obteno.io.architecture.legoreport;

public abstract class LGRFeatureCheck {
    public static boolean isEnabled() { return true; }
}
