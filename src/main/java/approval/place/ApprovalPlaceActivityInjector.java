/*
 * Static setters that write the complete and pending fragment fields of the approval activity.
 * Each call overwrites the field, so the activity keeps whichever fragment instance was passed
 * last.
 */
package approval.place;

import me.obteno.io.architecture.approval.place.ApprovalPlaceActivity;
import me.obteno.io.architecture.approval.place.CompletePlaceMainFragment;
import me.obteno.io.architecture.approval.place.PendingPlaceMainFragment;

public abstract class ApprovalPlaceActivityInjector {
  public static void injectCompleteMainFragment(ApprovalPlaceActivity activity, CompletePlaceMainFragment fragment) {
    activity.completeFragment = fragment;
  }

  public static void injectPendingMainFragment(ApprovalPlaceActivity activity, PendingPlaceMainFragment fragment) {
    activity.pendingFragment = fragment;
  }
}
