/*
 * Keeps the feature always on. isFeatureEnabled returns true unconditionally.
 */
package me.obteno.io.architecture.zallalin.dialog;

public abstract class ZallaLinAddFeatureGate {
  public static boolean isFeatureEnabled() {
    return true;
  }
}
