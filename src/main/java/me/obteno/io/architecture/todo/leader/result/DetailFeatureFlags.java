/*
 * Exposes a single static check, isEnabled, which always returns true.
 */
package me.obteno.io.architecture.todo.leader.result;

public abstract class DetailFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
