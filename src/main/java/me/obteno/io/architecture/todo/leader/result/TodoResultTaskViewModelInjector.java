package me.obteno.io.architecture.todo.leader.result;

import me.obteno.io.architecture.data.todo.usecase.GetTodoTaskResults;

public abstract class TodoResultTaskViewModelInjector {
  public static void injectResults(k0_2 viewModel,
      GetTodoTaskResults results) {
    viewModel.todoTaskResults = results;
  }
}
