/*
 * Holds the same class name string as ApprovalManagerViewModelNames, under a second field.
 */
package me.obteno.io.architecture.approvalV2.detail.dialog;

public abstract class ApprovalManagerViewModelNamesAlt {
  public static String viewModelClassNameAlt = "me.obteno.io.architecture.approvalV2.detail.dialog.ApprovalManagerViewModel";
}
