/*
 * Holds a fully qualified class name in a mutable static string.
 */
package me.obteno.io.architecture.todo.leader.create;

public abstract class ViewModelNameHolderA {

  public static String className = "me.obteno.io.architecture.todo.leader.create.a0";

}
