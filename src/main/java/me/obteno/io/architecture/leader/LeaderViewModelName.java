/*
 * Keeps the leader view model's qualified class name in a static field that is not final.
 */
package me.obteno.io.architecture.leader;

public abstract class LeaderViewModelName {
    public static String viewModelClassName = "me.obteno.io.architecture.leader.LeaderViewModel";
}
