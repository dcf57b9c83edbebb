/*
 * Feature switch for rejection; isEnabled unconditionally returns true.
 */
package me.obteno.io.feature.approval.attendance.screen.punchout.reject;

public abstract class PunchOutCreationRequestRejectFeature {
  public static boolean isEnabled() {
    return true;
  }
}
