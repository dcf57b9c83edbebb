/*
 * Holds a single switch whose isEnabled always returns true.
 */
package me.obteno.io.architecture.board.posting.detail;

public abstract class BoardPostDetailDefaults {
    public static boolean isEnabled() {
        return true;
    }
}
