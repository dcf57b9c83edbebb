package me.obteno.io.architecture.todo.leader;

import me.obteno.io.architecture.data.todo.usecase.DeleteTodoTemplate;
import me.obteno.io.architecture.data.todo.usecase.GetTodoTemplate;
import me.obteno.io.architecture.data.todo.usecase.GetTodoTemplates;

/**
 * Assigns each use case directly to the view model's field, replacing any earlier value.
 */
public abstract class TodoManagementViewModelInjector {

    /**
     * Sets the use case that loads the template list.
     */
    public static void injectGetTodoTemplates(TodoManagementViewModel obj, GetTodoTemplates value) {
        obj.getTodoTemplatesUseCase = value;
    }

    public static void injectGetTodoTemplate(TodoManagementViewModel obj, GetTodoTemplate value) {
        obj.getTodoTemplateUseCase = value;
    }

    /**
     * Sets the use case that deletes a template.
     */
    public static void injectDeleteTodoTemplate(TodoManagementViewModel obj, DeleteTodoTemplate value) {
        obj.deleteTodoTemplateUseCase = value;
    }
}
