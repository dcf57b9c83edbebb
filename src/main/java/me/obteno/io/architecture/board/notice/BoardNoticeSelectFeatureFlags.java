/*
 * Reports the feature as on; isEnabled returns true unconditionally.
 */
package me.obteno.io.architecture.board.notice;

public abstract class BoardNoticeSelectFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
