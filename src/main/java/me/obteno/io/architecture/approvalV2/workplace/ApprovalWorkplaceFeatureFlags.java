/*
 * Feature switch whose isEnabled returns true unconditionally.
 */
package me.obteno.io.architecture.approvalV2.workplace;

public abstract class ApprovalWorkplaceFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
