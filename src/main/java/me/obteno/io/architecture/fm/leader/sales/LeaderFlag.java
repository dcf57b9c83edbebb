/*
 * Feature switch for the leader screen; isLeaderEnabled always returns true.
 */
package me.obteno.io.architecture.fm.leader.sales;

public abstract class LeaderFlag {
    public static boolean isLeaderEnabled() {
        return true;
    }
}
