/*
 * isEnabled() returns true unconditionally, with no state or input.
 */
package me.obteno.io.architecture.todo.dialog;

public abstract class TodoPlaceMainFlags {
  public static boolean isEnabled() {
    return true;
  }
}
