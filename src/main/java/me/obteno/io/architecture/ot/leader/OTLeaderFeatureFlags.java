/*
 * Feature switch for the leader screen; isEnabled always returns true.
 */
package me.obteno.io.architecture.ot.leader;

public abstract class OTLeaderFeatureFlags {
    public static boolean isEnabled() {
            return true;
    }
}
