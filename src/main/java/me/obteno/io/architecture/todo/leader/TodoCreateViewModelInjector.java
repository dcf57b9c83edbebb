package me.obteno.io.architecture.todo.leader;

import me.obteno.io.architecture.data.todo.usecase.CreateTodoTemplate;
import me.obteno.io.architecture.data.todo.usecase.GetTodoTemplate;
import me.obteno.io.architecture.data.todo.usecase.GetTodoWork;

/**
 * Assigns each use case directly to the view model's field, replacing any earlier value.
 */
public abstract class TodoCreateViewModelInjector {
    public static void injectGetTodoTemplate(TodoCreateViewModel obj, GetTodoTemplate value) {
        obj.getTodoTemplate = value;
    }

    public static void injectCreateTodoTemplate(TodoCreateViewModel obj, CreateTodoTemplate value) {
        obj.createTodoTemplate = value;
    }

    public static void injectGetTodoWork(TodoCreateViewModel obj, GetTodoWork value) {
        obj.getTodoWork = value;
    }
}
