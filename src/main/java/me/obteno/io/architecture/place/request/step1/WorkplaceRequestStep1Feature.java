/*
 * Marks the step-one feature as enabled; isEnabled unconditionally returns true.
 */
package me.obteno.io.architecture.place.request.step1;

public abstract class WorkplaceRequestStep1Feature {
    public static boolean isEnabled() {
        return true;
    }
}
