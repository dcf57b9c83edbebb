/*
 * Holds LeaderHomeViewModel's fully qualified name in a non-final static field.
 */
package me.obteno.io.architecture.leader.home;

public abstract class LeaderHomeViewModelClassName {
	public static String viewModelClassName = "me.obteno.io.architecture.leader.home.LeaderHomeViewModel";
}
