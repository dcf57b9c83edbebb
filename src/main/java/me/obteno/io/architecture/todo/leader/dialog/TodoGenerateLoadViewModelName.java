package me.obteno.io.architecture.todo.leader.dialog;

public abstract class TodoGenerateLoadViewModelName {
  /**
   * Fully qualified class name kept as a string so it can be looked up without a class reference.
   */
  public static String viewModelClassName = "me.obteno.io.architecture.todo.leader.dialog.TodoGenerateLoadViewModel";
}
