package me.obteno.io.architecture.todo.leader.result;

public abstract class TodoResultTaskViewModelNameHolder {
  public static String viewModelClassName = "me.obteno.io.architecture.todo.leader.result.k0";
}
