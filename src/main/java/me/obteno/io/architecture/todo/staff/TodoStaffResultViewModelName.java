package me.obteno.io.architecture.todo.staff;

public abstract class TodoStaffResultViewModelName {
  public static String viewModelClassName = "me.obteno.io.architecture.todo.staff.TodoStaffResultViewModel";
}
