/*
 * Static setters that assign each navigation dependency straight to the matching PushFragment
 * field, one setter per field. Each call overwrites the field without any check, so a null
 * argument leaves that navigation null on the fragment.
 */
package me.obteno.io.architecture.push;

import me.obteno.io.core.feature.navigation.approval.ApprovalNavigation;
import me.obteno.io.core.feature.navigation.document.DocumentNavigation;
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation;

public abstract class PushFragmentMembersInjector {
  public static void setApprovalNavigation(PushFragment instance, ApprovalNavigation approvalNavigation) {
    instance.approvalNavigation = approvalNavigation;
  }

  public static void setDocumentNavigation(PushFragment instance, DocumentNavigation documentNavigation) {
    instance.documentNavigation = documentNavigation;
  }

  public static void setLegacyFeatureNavigation(PushFragment instance,
      LegacyFeatureNavigation legacyFeatureNavigation) {
    instance.legacyFeatureNavigation = legacyFeatureNavigation;
  }
}
