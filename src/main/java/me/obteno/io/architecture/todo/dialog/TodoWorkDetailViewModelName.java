package me.obteno.io.architecture.todo.dialog;

public abstract class TodoWorkDetailViewModelName {
  /**
   * Must match the view model's fully qualified class name, since nothing checks this string at
   * compile time.
   */
  public static String viewModelClassName = "me.obteno.io.architecture.todo.dialog.TodoWorkDetailViewModel";
}
