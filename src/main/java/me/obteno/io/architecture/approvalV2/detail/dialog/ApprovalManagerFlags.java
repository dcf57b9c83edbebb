/*
 * A switch whose isEnabled returns true with no condition.
 */
package me.obteno.io.architecture.approvalV2.detail.dialog;

public abstract class ApprovalManagerFlags {
  public static boolean isEnabled() {
    return true;
  }
}
