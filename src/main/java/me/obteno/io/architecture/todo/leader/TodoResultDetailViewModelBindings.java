package me.obteno.io.architecture.todo.leader;

import me.obteno.io.architecture.data.todo.usecase.ConfirmTodoTask;
import me.obteno.io.architecture.data.todo.usecase.GetTodoTaskResult;
import me.obteno.io.architecture.data.todo.usecase.GetTodoTaskResults;
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserReport;
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserReports;
import me.obteno.io.architecture.data.todo.usecase.GetTodoWork;
import me.obteno.io.architecture.data.todo.usecase.RevertConfirmTodoTask;

public abstract class TodoResultDetailViewModelBindings {
  public static void setConfirmTask(TodoResultDetailViewModel viewModel, ConfirmTodoTask confirmTask) {
    viewModel.confirmTodoTask = confirmTask;
  }

  /**
   * setTaskResult and setTaskResults fill two separate fields, and their argument types differ, so
   * the compiler rejects swapping them.
   */
  public static void setTaskResult(TodoResultDetailViewModel viewModel, GetTodoTaskResult taskResult) {
    viewModel.getTodoTaskResult = taskResult;
  }

  public static void setTaskResults(TodoResultDetailViewModel viewModel, GetTodoTaskResults taskResults) {
    viewModel.getTodoTaskResults = taskResults;
  }

  /**
   * setUserReport and setUserReports likewise write separate fields, with distinct single and
   * plural use-case types.
   */
  public static void setUserReport(TodoResultDetailViewModel viewModel, GetTodoUserReport userReport) {
    viewModel.getTodoUserReport = userReport;
  }

  public static void setUserReports(TodoResultDetailViewModel viewModel, GetTodoUserReports userReports) {
    viewModel.getTodoUserReports = userReports;
  }

  public static void setWork(TodoResultDetailViewModel viewModel, GetTodoWork work) {
    viewModel.getTodoWork = work;
  }

  /**
   * Like the others, a later call simply replaces the stored revert use case.
   */
  public static void setRevertConfirmTask(TodoResultDetailViewModel viewModel,
      RevertConfirmTodoTask revertConfirmTask) {
    viewModel.revertConfirmTodoTask = revertConfirmTask;
  }
}
