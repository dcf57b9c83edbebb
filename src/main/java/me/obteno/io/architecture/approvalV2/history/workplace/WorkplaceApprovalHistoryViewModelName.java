/*
 * Holds a public, reassignable static string naming WorkplaceApprovalHistoryViewModel in this
 * package.
 */
package me.obteno.io.architecture.approvalV2.history.workplace;

public abstract class WorkplaceApprovalHistoryViewModelName {

    public static String viewModelClassName = "me.obteno.io.architecture.approvalV2.history.workplace.WorkplaceApprovalHistoryViewModel";
}
