/*
 * Holds LeaderMenuViewModel's fully qualified name in a non-final static field.
 */
package me.obteno.io.architecture.leader.menu;

public abstract class LeaderMenuViewModelClassName {
	public static String viewModelClassName = "me.obteno.io.architecture.leader.menu.LeaderMenuViewModel";
}
