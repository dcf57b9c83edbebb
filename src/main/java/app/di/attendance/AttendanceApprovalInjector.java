/*
 * Static helper that writes the supplied LegacyFeatureNavigation into the activity's
 * legacyNavigation field, with no checks, so a null argument is stored as given.
 */
package app.di.attendance;

import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation;
import me.obteno.io.feature.approval.attendance.AttendanceApprovalActivity;

public abstract class AttendanceApprovalInjector {
  public static void injectNavigation(AttendanceApprovalActivity activity,
      LegacyFeatureNavigation legacyNavigation) {
    activity.legacyNavigation = legacyNavigation;
  }
}
