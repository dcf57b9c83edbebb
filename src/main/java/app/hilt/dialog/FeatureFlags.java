/*
 * Reports one feature switch that is fixed on: isEnabled always returns true.
 */
package app.hilt.dialog;

public abstract class FeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
