package me.obteno.io.architecture.todo.leader;

/**
 * Second holder of the same name; keep both strings equal.
 */
public abstract class TodoStatusViewModelClassName {
  /**
   * Must match the view model's fully qualified name.
   */
  public static String className = "me.obteno.io.architecture.todo.leader.TodoStatusViewModel";
}
