package me.obteno.io.architecture.todo.leader.result;

/**
 * Holds the qualified name of class V in this package as a public, non-final static string.
 */
public abstract class QuestionViewModelNameHolder {
  public static String viewModelClassName = "me.obteno.io.architecture.todo.leader.result.V";
}
