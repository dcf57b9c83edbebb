package me.obteno.io.architecture.todo.leader;

/**
 * Duplicate name holder; keep it in sync with the name class.
 */
public abstract class TodoManagementDetailViewModelClassName {
  /**
   * Must match the view model's fully qualified name.
   */
  public static String className = "me.obteno.io.architecture.todo.leader.TodoManagementDetailViewModel";
}
