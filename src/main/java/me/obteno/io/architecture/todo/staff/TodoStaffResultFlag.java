/*
 * isEnabled always returns the constant true; no setting is read.
 */
package me.obteno.io.architecture.todo.staff;

public abstract class TodoStaffResultFlag {
  public static boolean isEnabled() {
    return true;
  }
}
