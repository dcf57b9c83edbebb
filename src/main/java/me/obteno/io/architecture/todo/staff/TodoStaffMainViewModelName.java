package me.obteno.io.architecture.todo.staff;

public abstract class TodoStaffMainViewModelName {
  public static String viewModelClassName = "me.obteno.io.architecture.todo.staff.TodoStaffMainViewModel";
}
