/*
 * Exposes a switch whose isEnabled returns true unconditionally, with no state.
 */
package me.obteno.io.architecture.leave.request;

public abstract class LeaveAddFeatureCheck {
    public static boolean isEnabled() { return true; }
}
