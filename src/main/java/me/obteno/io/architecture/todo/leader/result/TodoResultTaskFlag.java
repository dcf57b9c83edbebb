/*
 * isEnabled always returns the constant true; no setting is read.
 */
package me.obteno.io.architecture.todo.leader.result;

public abstract class TodoResultTaskFlag {
  public static boolean isEnabled() {
    return true;
  }
}
