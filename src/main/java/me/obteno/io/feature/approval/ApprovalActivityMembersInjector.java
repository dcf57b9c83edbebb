/*
 * Assigns the legacy navigation dependency to an ApprovalActivity, writing the field directly, so
 * that field must stay visible to this package.
 */
package me.obteno.io.feature.approval;

import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation;

public abstract class ApprovalActivityMembersInjector {
public static void injectApprovalActivity(ApprovalActivity instance,
      LegacyFeatureNavigation legacyNavigation) {
    instance.legacyNavigation = legacyNavigation;
  }
}
