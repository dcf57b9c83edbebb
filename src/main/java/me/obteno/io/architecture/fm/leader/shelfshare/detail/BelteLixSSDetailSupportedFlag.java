/*
 * Flag check whose isEnabled always returns true, reading no condition.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.detail;

public abstract class BelteLixSSDetailSupportedFlag {
    public static boolean isEnabled() {
        return true;
    }
}
