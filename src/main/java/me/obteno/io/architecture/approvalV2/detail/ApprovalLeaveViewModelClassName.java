/*
 * Holds the fully qualified leave-approval ViewModel class name in a static field that is not
 * final.
 */
package me.obteno.io.architecture.approvalV2.detail;

abstract public class ApprovalLeaveViewModelClassName {
  public static String className = "me.obteno.io.architecture.approvalV2.detail.ApprovalLeaveViewModel";
}
