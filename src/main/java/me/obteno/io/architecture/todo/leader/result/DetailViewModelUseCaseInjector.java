package me.obteno.io.architecture.todo.leader.result;

import me.obteno.domain.usecase.todo.GetTodoResultQuestionSummary;
import me.obteno.io.architecture.data.todo.usecase.GetTodoAnswer;
import me.obteno.io.architecture.data.todo.usecase.GetTodoAnswerStatisticsCheck;
import me.obteno.io.architecture.data.todo.usecase.GetTodoAnswerStatisticsGuide;

/**
 * Sets use cases directly on the view model's fields. Each one must be set before the view model
 * uses it, because nothing here checks for null.
 */
public abstract class DetailViewModelUseCaseInjector {
  public static void setAnswerUseCase(TodoResultQuestionDetailViewModel instance,
      GetTodoAnswer injected) {
    instance.todoAnswerUseCase = injected;
  }

  public static void setStatisticsCheckUseCase(TodoResultQuestionDetailViewModel instance,
      GetTodoAnswerStatisticsCheck injected) {
    instance.answerCheckUseCase = injected;
  }

  public static void setStatisticsGuideUseCase(TodoResultQuestionDetailViewModel instance,
      GetTodoAnswerStatisticsGuide injected) {
    instance.answerGuideUseCase = injected;
  }

  public static void setResultSummaryUseCase(TodoResultQuestionDetailViewModel instance,
      GetTodoResultQuestionSummary injected) {
    instance.resultSummaryUseCase = injected;
  }
}
