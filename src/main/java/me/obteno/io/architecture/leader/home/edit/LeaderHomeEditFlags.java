/*
 * isLeaderHomeEditEnabled unconditionally returns true, whatever the state or input.
 */
package me.obteno.io.architecture.leader.home.edit;

public abstract class LeaderHomeEditFlags {
	public static boolean isLeaderHomeEditEnabled() {
		return true;
	}
}
