/*
 * isEnabled() returns true unconditionally, with no state or input.
 */
package me.obteno.io.architecture.todo.dialog;

public abstract class TodoWorkDetailFlags {
  public static boolean isEnabled() {
    return true;
  }
}
