/*
 * Flag check whose isEnabled always returns true, reading no condition.
 */
package me.obteno.io.architecture.fm.leader.shelfshare;

public abstract class BelteLixSSFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
