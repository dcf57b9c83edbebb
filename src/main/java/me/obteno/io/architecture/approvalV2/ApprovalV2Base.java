/*
 * Abstract type with no fields or methods beyond a public no-argument constructor.
 */
package me.obteno.io.architecture.approvalV2;

public abstract class ApprovalV2Base {
   public ApprovalV2Base() {
   }
}
