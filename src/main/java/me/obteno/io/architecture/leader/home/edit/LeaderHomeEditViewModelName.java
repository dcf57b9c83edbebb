/*
 * Holds the same qualified name as LeaderHomeEditViewModelClassName, in a separate non-final
 * static.
 */
package me.obteno.io.architecture.leader.home.edit;

public abstract class LeaderHomeEditViewModelName {
	public static String viewModelName = "me.obteno.io.architecture.leader.home.edit.LeaderHomeEditViewModel";
}
