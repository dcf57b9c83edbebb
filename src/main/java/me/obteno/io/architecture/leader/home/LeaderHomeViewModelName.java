/*
 * Holds the same qualified name as LeaderHomeViewModelClassName, in a separate non-final static.
 */
package me.obteno.io.architecture.leader.home;

public abstract class LeaderHomeViewModelName {
	public static String viewModelName = "me.obteno.io.architecture.leader.home.LeaderHomeViewModel";
}
