/*
 * Exposes the same package path string as DialogPackageRef1 through a non-final static field.
 */
package me.obteno.io.architecture.todo.leader.dialog;

public abstract class DialogPackageRef2 {
  public static String packagePath = "me.obteno.io.architecture.todo.leader.dialog.p";
}
