/*
 * Reports this feature as enabled: isEnabled returns true with no condition.
 */
package me.obteno.io.architecture.zallalin.main;

public abstract class ZallaLinSelectFlags {
	public static boolean isEnabled() {
		return true;
	}
}
