/*
 * Marks edit-mode content as enabled; isEnabled unconditionally returns true.
 */
package me.obteno.io.architecture.place.request.step2.card;

public abstract class EditModeContentFeature {
    public static boolean isEnabled() {
        return true;
    }
}
