package me.obteno.io.architecture.todo.leader.dialog;

public abstract class GenerateLoadViewModelName {

  /**
   * Fully qualified class name kept as a string; it has to change by hand if that class is renamed
   * or moved.
   */
  public static String className = "me.obteno.io.architecture.todo.leader.dialog.TodoGenerateLoadViewModel";

}
