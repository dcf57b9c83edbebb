/*
 * Reports the board feature as enabled, with no condition checked.
 */
package me.obteno.io.architecture.board;

public abstract class BoardFeature {
  public static boolean isEnabled() {
    return true;
  }
}
