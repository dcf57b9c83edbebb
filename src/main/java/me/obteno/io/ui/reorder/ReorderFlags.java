/*
 * isEnabled always returns true and checks no state or condition.
 */
package me.obteno.io.ui.reorder;

public abstract class ReorderFlags {
  public static boolean isEnabled() {
    return true;
  }
}
