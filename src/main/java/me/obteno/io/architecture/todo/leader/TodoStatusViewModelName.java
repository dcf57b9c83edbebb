package me.obteno.io.architecture.todo.leader;

/**
 * Fully qualified name of the status view model.
 */
public abstract class TodoStatusViewModelName {
  /**
   * Must match the class name; it duplicates the string in the class-name holder.
   */
  public static String className = "me.obteno.io.architecture.todo.leader.TodoStatusViewModel";
}
