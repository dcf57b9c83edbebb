/*
 * Feature switch whose isEnabled returns true without any check.
 */
package me.obteno.io.feature.approval.delegate;

public abstract class ApprovalDelegateDetailFeature {
  public static boolean isEnabled() {
    return true;
  }
}
