/*
 * Reports the board detail feature as enabled, with no condition checked.
 */
package me.obteno.io.architecture.board.detail;

public abstract class BoardDetailFeature {
  public static boolean isEnabled() {
    return true;
  }
}
