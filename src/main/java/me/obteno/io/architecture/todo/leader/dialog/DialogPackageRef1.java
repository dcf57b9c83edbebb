/*
 * Holds a package path string in a public, non-final static field and has no methods.
 */
package me.obteno.io.architecture.todo.leader.dialog;

public abstract class DialogPackageRef1 {
  public static String packagePath = "me.obteno.io.architecture.todo.leader.dialog.p";
}
