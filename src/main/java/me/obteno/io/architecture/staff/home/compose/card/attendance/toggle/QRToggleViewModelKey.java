/*
 * Holds the fully qualified class name of QRToggleViewModel as a plain static string.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance.toggle;

public abstract class QRToggleViewModelKey {
  public static String viewModelClassName =
      "me.obteno.io.architecture.staff.home.compose.card.attendance.toggle.QRToggleViewModel";
}
