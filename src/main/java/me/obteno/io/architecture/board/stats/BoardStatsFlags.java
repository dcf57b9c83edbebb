/*
 * isEnabled returns true unconditionally; the class holds no state.
 */
package me.obteno.io.architecture.board.stats;

public abstract class BoardStatsFlags {
  public static boolean isEnabled() {
      return true;
  }
}
