/*
 * Holds a view model class name as a mutable public static string.
 */
package me.obteno.io.feature.workplace.todo;

public abstract class TodoDetailViewModelKeys {
  public static String viewModelName = "me.obteno.io.feature.workplace.todo.TodoDetailViewModel";
}
