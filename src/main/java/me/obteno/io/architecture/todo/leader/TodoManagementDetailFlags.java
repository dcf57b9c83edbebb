/*
 * isEnabled returns true unconditionally; no state or input is consulted.
 */
package me.obteno.io.architecture.todo.leader;

public abstract class TodoManagementDetailFlags {
  public static boolean isEnabled() {
    return true;
  }
}
