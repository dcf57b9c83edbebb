/*
 * Exposes a single static check, isEnabled, which always returns true.
 */
package me.obteno.io.architecture.todo.leader.result;

public abstract class QuestionFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
