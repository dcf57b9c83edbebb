package me.obteno.io.architecture.todo.leader;

/**
 * Same name string as the key class; both must change together.
 */
public abstract class TodoResultDetailViewModelClassName {
  /**
   * Must stay equal to the view model's fully qualified name.
   */
  public static String className = "me.obteno.io.architecture.todo.leader.TodoResultDetailViewModel";
}
