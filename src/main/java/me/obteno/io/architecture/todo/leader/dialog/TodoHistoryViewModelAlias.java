package me.obteno.io.architecture.todo.leader.dialog;

public abstract class TodoHistoryViewModelAlias {
  public static String viewModelClassName = "me.obteno.io.architecture.todo.leader.dialog.TodoHistoryViewModel";
}
