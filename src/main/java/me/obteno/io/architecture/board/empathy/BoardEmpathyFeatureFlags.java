/*
 * Reports the empathy board feature as on; isEnabled always returns true.
 */
package me.obteno.io.architecture.board.empathy;

public abstract class BoardEmpathyFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }

}
