/*
 * Holds the same class name string as ViewModelNameHolderA, also mutable.
 */
package me.obteno.io.architecture.todo.leader.create;

public abstract class ViewModelNameHolderB {

  public static String className = "me.obteno.io.architecture.todo.leader.create.a0";

}
