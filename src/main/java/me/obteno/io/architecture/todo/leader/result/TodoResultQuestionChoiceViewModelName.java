package me.obteno.io.architecture.todo.leader.result;

public abstract class TodoResultQuestionChoiceViewModelName {
  public static String viewModelClassName = "me.obteno.io.architecture.todo.leader.result.TodoResultQuestionChoiceViewModel";
}
