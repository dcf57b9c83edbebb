/*
 * Holds a single switch whose isEnabled always returns true.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2;

public abstract class BoardPostActivityDefaults {
    public static boolean isEnabled() {
        return true;
    }
}
