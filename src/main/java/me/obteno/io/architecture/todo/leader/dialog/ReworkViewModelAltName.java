package me.obteno.io.architecture.todo.leader.dialog;

public abstract class ReworkViewModelAltName {

  /**
   * Same name as ReworkViewModelName.className.
   */
  public static String className = "me.obteno.io.architecture.todo.leader.dialog.TodoRequestReworkViewModel";

}
