/*
 * Feature switch for leader approval, whose isEnabled check always returns true.
 */
package me.obteno.io.architecture.leader.approval;

public abstract class LeaderApprovalFlags {

    public static boolean isEnabled() {
        return true;
    }

}
