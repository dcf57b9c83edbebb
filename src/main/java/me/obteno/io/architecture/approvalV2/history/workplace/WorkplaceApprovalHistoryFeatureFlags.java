/*
 * Feature switch whose isEnabled always returns true and reads nothing.
 */
package me.obteno.io.architecture.approvalV2.history.workplace;

public abstract class WorkplaceApprovalHistoryFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
