/*
 * isLeaderHomeEnabled unconditionally returns true, whatever the state or input.
 */
package me.obteno.io.architecture.leader.home;

public abstract class LeaderHomeFlags {
	public static boolean isLeaderHomeEnabled() {
		return true;
	}
}
