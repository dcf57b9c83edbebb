/*
 * Holds the same view model class name string as the Keys holder.
 */
package me.obteno.io.feature.workplace.todo;

public abstract class TodoDetailViewModelRefs {
  public static String viewModelName = "me.obteno.io.feature.workplace.todo.TodoDetailViewModel";
}
