/*
 * Holds the same AttendanceCardViewModel class name string as AttendanceCardViewModelAlias, in a
 * separate holder class.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance;

public abstract class AttendanceCardViewModelName {
  public static String viewModelClassName =
      "me.obteno.io.architecture.staff.home.compose.card.attendance.AttendanceCardViewModel";
}
