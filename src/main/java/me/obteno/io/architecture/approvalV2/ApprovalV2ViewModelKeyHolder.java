/*
 * Exposes the ViewModel's fully qualified class name through a non-final public static string.
 */
package me.obteno.io.architecture.approvalV2;

public abstract class ApprovalV2ViewModelKeyHolder {
   public static String viewModelClassName = "me.obteno.io.architecture.approvalV2.ApprovalV2ViewModel";
}
