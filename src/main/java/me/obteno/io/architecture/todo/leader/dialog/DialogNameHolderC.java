/*
 * Holds a fully qualified class name in a mutable static string.
 */
package me.obteno.io.architecture.todo.leader.dialog;

public abstract class DialogNameHolderC {

  public static String className = "me.obteno.io.architecture.todo.leader.dialog.P";

}
