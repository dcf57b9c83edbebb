/*
 * Static setters that write the work-title and template-title update use cases and the category
 * lookup use case into public fields of an N0_2; each replaces the previous value without any
 * check.
 */
package me.obteno.io.architecture.todo.leader.create;

import me.obteno.io.architecture.data.todo.usecase.GetTodoCategories;
import me.obteno.io.architecture.data.todo.usecase.UpdateTodoTemplateTitle;
import me.obteno.io.architecture.data.todo.usecase.UpdateTodoWorkTitle;

public abstract class TodoCreateTitleViewModelInjector {
    public static void injectUpdateWorkTitle(N0_2 obj, UpdateTodoWorkTitle value) {
        obj.updateWorkTitleUseCase = value;
    }

    public static void injectUpdateTemplateTitle(N0_2 obj, UpdateTodoTemplateTitle value) {
        obj.updateTemplateTitleUseCase = value;
    }

    public static void injectGetTodoCategories(N0_2 obj, GetTodoCategories value) {
        obj.categoriesUseCase = value;
    }
}
