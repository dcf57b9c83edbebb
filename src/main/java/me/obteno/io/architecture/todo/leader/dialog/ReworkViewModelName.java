package me.obteno.io.architecture.todo.leader.dialog;

public abstract class ReworkViewModelName {

  /**
   * Same name as ReworkViewModelAltName.className.
   */
  public static String className = "me.obteno.io.architecture.todo.leader.dialog.TodoRequestReworkViewModel";

}
