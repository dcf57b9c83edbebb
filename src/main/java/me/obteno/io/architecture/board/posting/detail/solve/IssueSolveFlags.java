/*
 * isEnabled returns true unconditionally; the class holds no state.
 */
package me.obteno.io.architecture.board.posting.detail.solve;

public abstract class IssueSolveFlags {
  public static boolean isEnabled() {
      return true;
  }
}
