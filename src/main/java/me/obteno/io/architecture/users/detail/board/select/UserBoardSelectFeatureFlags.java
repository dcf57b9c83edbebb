/*
 * isFeatureEnabled is constant and returns true on every call.
 */
package me.obteno.io.architecture.users.detail.board.select;

public abstract class UserBoardSelectFeatureFlags {
  public static boolean isFeatureEnabled() {
    return true;
  }
}
