package me.obteno.io.architecture.todo.staff;

public abstract class TodoStaffResultViewModelNameHolder {
  public static String viewModelClassName = "me.obteno.io.architecture.todo.staff.TodoStaffResultViewModel";
}
