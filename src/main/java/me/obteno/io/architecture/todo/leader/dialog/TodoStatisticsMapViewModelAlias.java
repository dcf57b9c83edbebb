package me.obteno.io.architecture.todo.leader.dialog;

public abstract class TodoStatisticsMapViewModelAlias {
  public static String viewModelClassName = "me.obteno.io.architecture.todo.leader.dialog.TodoStatisticsMapViewModel";
}
