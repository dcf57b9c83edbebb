/*
 * Holds LeaderHomeEditViewModel's fully qualified name in a non-final static field.
 */
package me.obteno.io.architecture.leader.home.edit;

public abstract class LeaderHomeEditViewModelClassName {
	public static String viewModelClassName = "me.obteno.io.architecture.leader.home.edit.LeaderHomeEditViewModel";
}
