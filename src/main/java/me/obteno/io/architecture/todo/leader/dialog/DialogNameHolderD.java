/*
 * Holds the same class name string as DialogNameHolderC, non-final.
 */
package me.obteno.io.architecture.todo.leader.dialog;

public abstract class DialogNameHolderD {

  public static String className = "me.obteno.io.architecture.todo.leader.dialog.P";

}
