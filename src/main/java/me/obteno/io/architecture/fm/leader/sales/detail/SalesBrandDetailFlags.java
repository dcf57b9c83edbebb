/*
 * Reports through isEnabled a switch that always returns true.
 */
package me.obteno.io.architecture.fm.leader.sales.detail;

public abstract class SalesBrandDetailFlags {
  public SalesBrandDetailFlags() {
  }

  public static boolean isEnabled() {
    return true;
  }
}
