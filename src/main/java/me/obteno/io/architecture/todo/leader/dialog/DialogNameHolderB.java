/*
 * Holds the same class name string as DialogNameHolderA, non-final.
 */
package me.obteno.io.architecture.todo.leader.dialog;

public abstract class DialogNameHolderB {

  public static String className = "me.obteno.io.architecture.todo.leader.dialog.Q0";

}
