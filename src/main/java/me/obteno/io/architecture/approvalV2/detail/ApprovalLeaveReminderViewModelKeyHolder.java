/*
 * Public, non-final static string holding the fully qualified class name of
 * ApprovalLeaveReminderViewModel.
 */
package me.obteno.io.architecture.approvalV2.detail;

public abstract class ApprovalLeaveReminderViewModelKeyHolder {
   public static String viewModelClassName = "me.obteno.io.architecture.approvalV2.detail.ApprovalLeaveReminderViewModel";
}
