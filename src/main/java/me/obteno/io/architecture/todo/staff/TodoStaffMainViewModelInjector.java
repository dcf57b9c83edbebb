package me.obteno.io.architecture.todo.staff;

import me.obteno.io.architecture.data.todo.usecase.GetTodoCategories;
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserTasks;

public abstract class TodoStaffMainViewModelInjector {
  public static void injectUserTasks(TodoStaffMainViewModel viewModel, GetTodoUserTasks tasks) {
    viewModel.todoUserTasks = tasks;
  }

  public static void injectCategories(TodoStaffMainViewModel viewModel,
      GetTodoCategories categories) {
    viewModel.todoCategories = categories;
  }

  public static void injectPendingTasks(TodoStaffMainViewModel viewModel, GetTodoUserTasks tasks) {
    viewModel.todoUserTasks2 = tasks;
  }
}
