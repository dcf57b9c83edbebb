/*
 * Stores the leader approval view model's qualified class name in a reassignable static string.
 */
package me.obteno.io.architecture.leader.approval;

public abstract class LeaderApprovalViewModelAlias {

    public static String viewModelClassName = "me.obteno.io.architecture.leader.approval.LeaderApprovalViewModel";
}
