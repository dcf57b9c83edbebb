/*
 * Reports the search feature as on, because isEnabled always returns true.
 */
package me.obteno.io.architecture.legoreport.main;

public abstract class SearchFeatureFlag {
  public static boolean isEnabled() {
    return true;
  }
}
