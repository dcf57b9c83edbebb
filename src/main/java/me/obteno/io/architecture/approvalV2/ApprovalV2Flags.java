/*
 * isEnabled returns true on every call, so any check on it always passes.
 */
package me.obteno.io.architecture.approvalV2;

public abstract class ApprovalV2Flags {
   public static boolean isEnabled() {
      return true;
   }
}
