/*
 * isFeatureEnabled is constant and returns true on every call.
 */
package me.obteno.io.architecture.users.detail.board;

public abstract class UserBoardFeatureFlags {
  public static boolean isFeatureEnabled() {
    return true;
  }
}
