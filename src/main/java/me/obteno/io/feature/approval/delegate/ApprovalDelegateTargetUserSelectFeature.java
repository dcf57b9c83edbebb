/*
 * Feature switch; isEnabled returns true with no condition checked.
 */
package me.obteno.io.feature.approval.delegate;

public abstract class ApprovalDelegateTargetUserSelectFeature {
  public static boolean isEnabled() {
    return true;
  }
}
