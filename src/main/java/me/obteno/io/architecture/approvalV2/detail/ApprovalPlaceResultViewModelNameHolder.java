/*
 * Duplicates the key holder's fully qualified ApprovalPlaceResultViewModel name in a separate
 * static field.
 */
package me.obteno.io.architecture.approvalV2.detail;

public abstract class ApprovalPlaceResultViewModelNameHolder {
   public static String viewModelClassName = "me.obteno.io.architecture.approvalV2.detail.ApprovalPlaceResultViewModel";
}
