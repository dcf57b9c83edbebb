/*
 * Assigns an ApprovalNavigation to a LeaderApprovalFragment's navigation field through a static
 * helper.
 */
package me.obteno.io.architecture.leader.approval;

import me.obteno.io.core.feature.navigation.approval.ApprovalNavigation;

public abstract class LeaderApprovalNavigationBinder {

    public static void bindNavigation(LeaderApprovalFragment navigationImplementer, ApprovalNavigation approvalNavigation) {
        // Overwrites any earlier value; a null fragment throws NullPointerException.
        navigationImplementer.navigation = approvalNavigation;
    };
}
