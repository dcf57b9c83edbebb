package me.obteno.io.architecture.todo.staff;

public abstract class TodoStaffMainViewModelNameHolder {
  public static String viewModelClassName = "me.obteno.io.architecture.todo.staff.TodoStaffMainViewModel";
}
