/*
 * Holds a view model's fully qualified class name in a mutable static field.
 */
package me.obteno.io.architecture.approvalV2.detail.dialog;

public abstract class ApprovalManagerViewModelNames {
  public static String viewModelClassName = "me.obteno.io.architecture.approvalV2.detail.dialog.ApprovalManagerViewModel";
}
