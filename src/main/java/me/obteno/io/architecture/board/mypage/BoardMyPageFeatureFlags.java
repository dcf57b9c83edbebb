/*
 * Reports the my-page board feature as on; isEnabled always returns true.
 */
package me.obteno.io.architecture.board.mypage;

public abstract class BoardMyPageFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }

}
