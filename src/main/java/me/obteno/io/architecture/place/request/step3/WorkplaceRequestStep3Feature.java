/*
 * Marks the step-three feature as enabled; isEnabled always returns true.
 */
package me.obteno.io.architecture.place.request.step3;

public abstract class WorkplaceRequestStep3Feature {
    public static boolean isEnabled() {
        return true;
    }
}
