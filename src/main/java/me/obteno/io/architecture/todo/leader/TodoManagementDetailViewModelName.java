package me.obteno.io.architecture.todo.leader;

/**
 * Fully qualified name of the management detail view model.
 */
public abstract class TodoManagementDetailViewModelName {
  /**
   * Must stay equal to the class name and to the class-name holder's string.
   */
  public static String className = "me.obteno.io.architecture.todo.leader.TodoManagementDetailViewModel";
}
