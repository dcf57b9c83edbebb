/*
 * Holds the fully qualified ApprovalHistoryViewModel class name as a string key.
 */
package me.obteno.io.architecture.approvalV2.history;

public abstract class ApprovalHistoryViewModelBindingKeys {
    public static String VIEW_MODEL_CLASS_NAME = "me.obteno.io.architecture.approvalV2.history.ApprovalHistoryViewModel";
}
