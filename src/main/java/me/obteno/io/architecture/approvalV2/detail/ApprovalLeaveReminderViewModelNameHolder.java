/*
 * Mirrors the key holder's fully qualified class name in its own non-final static field.
 */
package me.obteno.io.architecture.approvalV2.detail;

public abstract class ApprovalLeaveReminderViewModelNameHolder {
   public static String viewModelClassName = "me.obteno.io.architecture.approvalV2.detail.ApprovalLeaveReminderViewModel";
}
