/*
 * Assigns the navigation dependency straight onto an existing ApprovalV2Fragment's
 * approvalNavigation field, with no null check.
 */
package me.obteno.io.architecture.approvalV2;

import me.obteno.io.core.feature.navigation.approval.ApprovalNavigation;

public abstract class ApprovalV2FragmentMembersInjector {
   public static void setNavigation(ApprovalV2Fragment instance, ApprovalNavigation navigation) {
      instance.approvalNavigation = navigation;
   }
}
