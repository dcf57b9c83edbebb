/*
 * isEnabled returns true unconditionally; the class holds no state.
 */
package me.obteno.io.architecture.board.select;

public abstract class BoardSelectFlags {
  public static boolean isEnabled() {
      return true;
  }
}
