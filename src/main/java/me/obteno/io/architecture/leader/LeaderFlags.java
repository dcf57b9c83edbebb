/*
 * Feature switch for the leader screen, whose isEnabled check always returns true.
 */
package me.obteno.io.architecture.leader;

public abstract class LeaderFlags {

    public static boolean isEnabled() {
        return true;
    }

}
