/*
 * Flag holder whose isEnabled check always returns true, with nothing to switch it.
 */
package me.obteno.io.architecture.todo.leader.dialog;

public abstract class TodoDialogFeatureEnabled {
  public static boolean isEnabled() {
    return true;
  }
}
