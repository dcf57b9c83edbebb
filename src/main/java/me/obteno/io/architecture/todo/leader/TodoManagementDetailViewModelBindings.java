package me.obteno.io.architecture.todo.leader;

import me.obteno.io.architecture.data.todo.usecase.DeleteTodoTemplate;
import me.obteno.io.architecture.data.todo.usecase.FinishTodoTemplateRepeat;
import me.obteno.io.architecture.data.todo.usecase.GetTodoTemplate;

/**
 * Member injectors for the management detail view model; plain field writes that must happen
 * before use.
 */
public abstract class TodoManagementDetailViewModelBindings {
  /**
   * Sets the template delete use case.
   */
  public static void setDeleteTemplate(TodoManagementDetailViewModel viewModel,
      DeleteTodoTemplate deleteTemplate) {
    viewModel.deleteTodoTemplate = deleteTemplate;
  }

  /**
   * Sets the use case that ends a template's repetition.
   */
  public static void setFinishTemplateRepeat(TodoManagementDetailViewModel viewModel,
      FinishTodoTemplateRepeat finishTemplateRepeat) {
    viewModel.finishTodoTemplateRepeat = finishTemplateRepeat;
  }

  /**
   * Sets the template lookup use case.
   */
  public static void setTemplate(TodoManagementDetailViewModel viewModel, GetTodoTemplate template) {
    viewModel.getTodoTemplate = template;
  }
}
