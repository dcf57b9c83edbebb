/*
 * Reports posting as enabled; isEnabled returns true unconditionally.
 */
package me.obteno.io.architecture.board.posting;

public abstract class BoardPostingFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
