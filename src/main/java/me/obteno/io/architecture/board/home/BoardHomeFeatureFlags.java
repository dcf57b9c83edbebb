/*
 * Reports the home board feature as on; isEnabled always returns true.
 */
package me.obteno.io.architecture.board.home;

public abstract class BoardHomeFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }

}
