package me.obteno.io.architecture.todo.leader.result;

public abstract class DetailViewModelClassHolder {
  /**
   * Fully qualified name of the detail view model, kept as a string.
   */
  public static String viewModelClassName = "me.obteno.io.architecture.todo.leader.result.TodoResultQuestionDetailViewModel";
}
