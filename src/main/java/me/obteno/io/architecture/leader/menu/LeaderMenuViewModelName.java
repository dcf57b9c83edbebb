/*
 * Holds the same qualified name as LeaderMenuViewModelClassName, in a separate non-final static.
 */
package me.obteno.io.architecture.leader.menu;

public abstract class LeaderMenuViewModelName {
	public static String viewModelName = "me.obteno.io.architecture.leader.menu.LeaderMenuViewModel";
}
