/*
 * Marks the step-two card feature as enabled; isEnabled always returns true.
 */
package me.obteno.io.architecture.place.request.step2.card;

public abstract class WorkplaceRequestStep2CardFeature {
    public static boolean isEnabled() {
        return true;
    }
}
