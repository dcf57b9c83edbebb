/*
 * Feature switch for the leader detail screen; isEnabled always returns true.
 */
package me.obteno.io.architecture.tam.leader.detail;

public abstract class TAMLeaderDetailFlags {
  public static boolean isEnabled() {
    return true;
  }
}
