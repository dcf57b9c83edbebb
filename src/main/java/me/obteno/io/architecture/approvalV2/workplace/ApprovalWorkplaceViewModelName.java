/*
 * Reassignable static string naming ApprovalWorkplaceViewModel in this package.
 */
package me.obteno.io.architecture.approvalV2.workplace;

public abstract class ApprovalWorkplaceViewModelName {

    public static String viewModelClassName = "me.obteno.io.architecture.approvalV2.workplace.ApprovalWorkplaceViewModel";
}
