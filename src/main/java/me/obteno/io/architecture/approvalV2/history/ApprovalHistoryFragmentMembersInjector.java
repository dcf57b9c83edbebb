/*
 * Assigns the supplied ApprovalNavigation straight to the fragment's approvalNavigation field,
 * with no check, so a null argument leaves the field null.
 */
package me.obteno.io.architecture.approvalV2.history;

import me.obteno.io.core.feature.navigation.approval.ApprovalNavigation;

public abstract class ApprovalHistoryFragmentMembersInjector {
    public static void injectNavigation(ApprovalHistoryFragment fragment,
            ApprovalNavigation navigation) {
        fragment.approvalNavigation = navigation;
    }
}
