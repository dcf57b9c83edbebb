/*
 * Same string as ApprovalWorkplaceViewModelName, held as a tag.
 */
package me.obteno.io.architecture.approvalV2.workplace;

public abstract class ApprovalWorkplaceViewModelTag {
    public static String viewModelTag = "me.obteno.io.architecture.approvalV2.workplace.ApprovalWorkplaceViewModel";
}
