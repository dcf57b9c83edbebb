/*
 * Feature switch whose isEnabled check is hard-wired to return true.
 */
package me.obteno.io.feature.workplace.todo;

public abstract class TodoDetailFlags {
  public static boolean isEnabled() {
    return true;
  }
}
