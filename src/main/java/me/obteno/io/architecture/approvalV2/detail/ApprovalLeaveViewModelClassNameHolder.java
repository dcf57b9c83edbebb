/*
 * Keeps the leave-approval ViewModel's fully qualified class name in a static field that can be
 * reassigned.
 */
package me.obteno.io.architecture.approvalV2.detail;

abstract public class ApprovalLeaveViewModelClassNameHolder {
  public static String className = "me.obteno.io.architecture.approvalV2.detail.ApprovalLeaveViewModel";
}
