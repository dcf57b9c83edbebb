package me.obteno.io.architecture.todo.leader.dialog;

public abstract class TodoHistoryViewModelName {
  /**
   * Fully qualified history view model name, used as a string key.
   */
  public static String viewModelClassName = "me.obteno.io.architecture.todo.leader.dialog.TodoHistoryViewModel";
}
