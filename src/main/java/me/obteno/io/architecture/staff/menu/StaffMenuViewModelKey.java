/*
 * Holds the fully qualified class name of StaffMenuViewModel as a plain string.
 */
package me.obteno.io.architecture.staff.menu;

public abstract class StaffMenuViewModelKey {
  public static String viewModelClassName =
      "me.obteno.io.architecture.staff.menu.StaffMenuViewModel";
}
