package me.obteno.io.architecture.todo.dialog;

/**
 * Fully qualified name of TodoPlaceMainViewModel.
 */
public abstract class TodoPlaceMainViewModelRef {
  public static String viewModelClassName = "me.obteno.io.architecture.todo.dialog.TodoPlaceMainViewModel";
}
