/*
 * Unconditional switch: isEnabled always returns true and reads no state.
 */
package me.obteno.io.architecture.approvalV2.detail;

public abstract class ApprovalLeaveFlags {
   public static boolean isEnabled() {
      return true;
   }
}
