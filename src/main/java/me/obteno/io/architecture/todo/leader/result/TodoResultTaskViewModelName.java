package me.obteno.io.architecture.todo.leader.result;

/**
 * Fully qualified name of the result-task view model. It must match the real class name if the
 * class is renamed or moved.
 */
public abstract class TodoResultTaskViewModelName {
  public static String viewModelClassName = "me.obteno.io.architecture.todo.leader.result.k0";
}
