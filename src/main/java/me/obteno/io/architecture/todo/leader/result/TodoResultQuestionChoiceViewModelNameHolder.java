package me.obteno.io.architecture.todo.leader.result;

public abstract class TodoResultQuestionChoiceViewModelNameHolder {
  public static String viewModelClassName = "me.obteno.io.architecture.todo.leader.result.TodoResultQuestionChoiceViewModel";
}
