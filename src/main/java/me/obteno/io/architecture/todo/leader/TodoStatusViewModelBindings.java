package me.obteno.io.architecture.todo.leader;

import me.obteno.io.architecture.data.todo.usecase.GetTodoStatistics;
import me.obteno.io.architecture.data.todo.usecase.GetTodoWorks;

/**
 * Member injectors for the status view model; each overwrites one field with no checks.
 */
public abstract class TodoStatusViewModelBindings {
  /**
   * Sets the statistics use case.
   */
  public static void setStatistics(TodoStatusViewModel viewModel, GetTodoStatistics statistics) {
    viewModel.getTodoStatistics = statistics;
  }

  /**
   * Sets the work list use case.
   */
  public static void setWorks(TodoStatusViewModel viewModel, GetTodoWorks works) {
    viewModel.getTodoWorks = works;
  }
}
