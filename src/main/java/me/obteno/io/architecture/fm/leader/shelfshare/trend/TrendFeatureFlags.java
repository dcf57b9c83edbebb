/*
 * Feature switch for the trend screen; isTrendEnabled returns true unconditionally.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.trend;

public abstract class TrendFeatureFlags {
  public static boolean isTrendEnabled() {
    return true;
  }
}
