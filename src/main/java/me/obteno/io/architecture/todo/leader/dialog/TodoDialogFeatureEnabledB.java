/*
 * Third flag holder; isEnabled returns the constant true, so false is never produced.
 */
package me.obteno.io.architecture.todo.leader.dialog;

public abstract class TodoDialogFeatureEnabledB {
  public static boolean isEnabled() {
    return true;
  }
}
