/*
 * Reports the visit history dialog as enabled; the method always returns true.
 */
package me.obteno.io.architecture.place.detail.sub;

public abstract class PlaceDetailVisitHistoryFeatureFlags {
  public static boolean isVisitHistoryDialogEnabled() {
    return true;
  }
}
