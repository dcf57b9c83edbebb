/*
 * Holds the same string as WorkplaceApprovalHistoryViewModelName, here used as a view model tag.
 */
package me.obteno.io.architecture.approvalV2.history.workplace;

public abstract class WorkplaceApprovalHistoryViewModelTag {
    public static String viewModelTag = "me.obteno.io.architecture.approvalV2.history.workplace.WorkplaceApprovalHistoryViewModel";
}
