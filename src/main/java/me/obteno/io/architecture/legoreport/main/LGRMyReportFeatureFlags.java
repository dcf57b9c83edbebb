/*
 * Hard-coded switch: isEnabled always returns true.
 */
package me.obteno.io.architecture.legoreport.main;

public abstract class LGRMyReportFeatureFlags {
  public static boolean isEnabled() { return true; }
}
