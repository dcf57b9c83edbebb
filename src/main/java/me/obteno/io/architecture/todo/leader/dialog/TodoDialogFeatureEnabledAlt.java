/*
 * Another flag holder; isEnabled is hard-coded to return true in every case.
 */
package me.obteno.io.architecture.todo.leader.dialog;

public abstract class TodoDialogFeatureEnabledAlt {
  public static boolean isEnabled() {
    return true;
  }
}
