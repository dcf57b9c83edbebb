package me.obteno.io.architecture.todo.leader.result;

import me.obteno.io.architecture.data.todo.usecase.GetTodoAnswerChoice;

public abstract class TodoResultQuestionChoiceViewModelInjector {
  public static void injectChoice(TodoResultQuestionChoiceViewModel viewModel,
      GetTodoAnswerChoice choice) {
    viewModel.todoAnswerChoiceUseCase = choice;
  }
}
