/*
 * Holds the same fully qualified view model class name, also as a public, non-final static string.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.trend;

public abstract class TrendViewModelClassNameHolder {
  public static String viewModelClassName =
      "me.obteno.io.architecture.fm.leader.shelfshare.trend.BelteLixSSTrendViewModel";
}
