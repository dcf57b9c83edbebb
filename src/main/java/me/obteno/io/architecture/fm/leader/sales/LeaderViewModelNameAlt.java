/*
 * Holds the same class name as LeaderViewModelName, in its own static field.
 */
package me.obteno.io.architecture.fm.leader.sales;

public abstract class LeaderViewModelNameAlt {
    public static String viewModelName = "me.obteno.io.architecture.fm.leader.sales.QuaveTraLeaderViewModel";
}
