package me.obteno.io.architecture.todo.dialog;

/**
 * Fully qualified name of TodoWorkDetailViewModel.
 */
public abstract class TodoWorkDetailViewModelRef {
  public static String viewModelClassName = "me.obteno.io.architecture.todo.dialog.TodoWorkDetailViewModel";
}
