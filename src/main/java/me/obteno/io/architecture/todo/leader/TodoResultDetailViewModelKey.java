package me.obteno.io.architecture.todo.leader;

/**
 * Holds the view model's fully qualified class name as a lookup key.
 */
public abstract class TodoResultDetailViewModelKey {
  /**
   * Must match the class's real name; renaming or moving the view model without updating this
   * string breaks lookups by name.
   */
  public static String className = "me.obteno.io.architecture.todo.leader.TodoResultDetailViewModel";
}
