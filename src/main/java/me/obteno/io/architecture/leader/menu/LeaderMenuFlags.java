/*
 * isLeaderMenuEnabled unconditionally returns true, whatever the state or input.
 */
package me.obteno.io.architecture.leader.menu;

public abstract class LeaderMenuFlags {
	public static boolean isLeaderMenuEnabled() {
		return true;
	}
}
