/*
 * Stores the leader view model's qualified class name in a reassignable static string.
 */
package me.obteno.io.architecture.leader;

public abstract class LeaderViewModelAlias {

    public static String viewModelClassName = "me.obteno.io.architecture.leader.LeaderViewModel";
}
