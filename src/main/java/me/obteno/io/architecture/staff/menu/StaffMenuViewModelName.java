/*
 * Holds the same StaffMenuViewModel class name string as StaffMenuViewModelKey.
 */
package me.obteno.io.architecture.staff.menu;

public abstract class StaffMenuViewModelName {
  public static String viewModelClassName =
      "me.obteno.io.architecture.staff.menu.StaffMenuViewModel";
}
