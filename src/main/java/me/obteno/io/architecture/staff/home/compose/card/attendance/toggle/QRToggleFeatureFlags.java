/*
 * Reports the QR toggle flag as on, because isEnabled returns a constant true.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance.toggle;

public abstract class QRToggleFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
