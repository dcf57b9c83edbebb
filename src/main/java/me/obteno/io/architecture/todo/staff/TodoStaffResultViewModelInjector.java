package me.obteno.io.architecture.todo.staff;

import me.obteno.io.architecture.data.todo.usecase.DeleteTodoReport;
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserReport;
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserReports;
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserTask;
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserWork;
import me.obteno.io.architecture.data.todo.usecase.GetTodoWorkRepetition;

public abstract class TodoStaffResultViewModelInjector {
  public static void injectUserTask(TodoStaffResultViewModel viewModel, GetTodoUserTask task) {
    viewModel.taskUseCase = task;
  }

  public static void injectUserWork(TodoStaffResultViewModel viewModel, GetTodoUserWork work) {
    viewModel.workUseCase = work;
  }

  /**
   * Stores the single-report use case; injectUserReports below fills the separate reportsUseCase
   * field.
   */
  public static void injectUserReport(TodoStaffResultViewModel viewModel, GetTodoUserReport report) {
    viewModel.reportUseCase = report;
  }

  public static void injectUserReports(TodoStaffResultViewModel viewModel,
      GetTodoUserReports reports) {
    viewModel.reportsUseCase = reports;
  }

  public static void injectWorkRepetition(TodoStaffResultViewModel viewModel,
      GetTodoWorkRepetition repetition) {
    viewModel.workRepetitionUseCase = repetition;
  }

  /**
   * The parameter named report is a DeleteTodoReport and goes into deleteReportUseCase, not
   * reportUseCase.
   */
  public static void injectDeleteReport(TodoStaffResultViewModel viewModel,
      DeleteTodoReport report) {
    viewModel.deleteReportUseCase = report;
  }
}
