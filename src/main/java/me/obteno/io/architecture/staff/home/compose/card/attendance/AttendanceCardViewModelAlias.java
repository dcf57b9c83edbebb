/*
 * Holds the fully qualified class name of AttendanceCardViewModel as a plain static string.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance;

public abstract class AttendanceCardViewModelAlias {
  public static String viewModelClassName =
      "me.obteno.io.architecture.staff.home.compose.card.attendance.AttendanceCardViewModel";
}
