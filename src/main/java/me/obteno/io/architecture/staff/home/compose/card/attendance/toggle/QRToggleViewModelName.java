/*
 * Holds the same QRToggleViewModel class name string as QRToggleViewModelKey, in a separate holder
 * class.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance.toggle;

public abstract class QRToggleViewModelName {
  public static String viewModelClassName =
      "me.obteno.io.architecture.staff.home.compose.card.attendance.toggle.QRToggleViewModel";
}
