/*
 * Exposes the fully qualified name of QuaveTraLeaderViewModel as a static string.
 */
package me.obteno.io.architecture.fm.leader.sales;

public abstract class LeaderViewModelName {
    public static String viewModelName = "me.obteno.io.architecture.fm.leader.sales.QuaveTraLeaderViewModel";
}
