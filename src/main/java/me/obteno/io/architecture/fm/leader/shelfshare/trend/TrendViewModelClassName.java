/*
 * Holds the fully qualified class name of the trend view model in a public, non-final static
 * string.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.trend;

public abstract class TrendViewModelClassName {
  public static String viewModelClassName =
      "me.obteno.io.architecture.fm.leader.shelfshare.trend.BelteLixSSTrendViewModel";
}
