/*
 * Holds a single switch whose isEnabled always returns true.
 */
package me.obteno.io.architecture.board.posting.detail.history;

public abstract class BoardPostHistoryDefaults {
    public static boolean isEnabled() {
        return true;
    }
}
