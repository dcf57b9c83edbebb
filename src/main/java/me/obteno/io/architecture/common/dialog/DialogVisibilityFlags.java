/*
 * Reports dialog visibility as enabled with no condition: isEnabled always returns true.
 */
package me.obteno.io.architecture.common.dialog;

public abstract class DialogVisibilityFlags {
    public static boolean isEnabled() {
        return true;
    }
}
