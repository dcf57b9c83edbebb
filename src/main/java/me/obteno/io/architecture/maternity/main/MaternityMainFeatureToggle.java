/*
 * Reports the maternity main feature as enabled; isFeatureEnabled always returns true.
 */
package me.obteno.io.architecture.maternity.main;

public abstract class MaternityMainFeatureToggle {
  public static boolean isFeatureEnabled() {
    return true;
  }
}
