/*
 * Reports whether abnormal reason is enabled; the check always returns true.
 */
package me.obteno.io.architecture.staff.home.abnormal.reason;

public abstract class AbnormalReasonFlags {
  public static boolean isAbnormalReasonEnabled() {
    return true;
  }
}
