/*
 * Holds the same fully qualified class name as ApprovalV2ViewModelKeyHolder, in its own mutable
 * static field.
 */
package me.obteno.io.architecture.approvalV2;

public abstract class ApprovalV2ViewModelNameHolder {
   public static String viewModelClassName = "me.obteno.io.architecture.approvalV2.ApprovalV2ViewModel";
}
