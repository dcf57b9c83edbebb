package me.obteno.io.architecture.users.detail.todo;

import me.obteno.io.architecture.data.todo.usecase.GetLeaderCertainTodoTask;
import me.obteno.io.architecture.data.todo.usecase.GetTodoCategories;

/**
 * Writes use cases straight into view model fields, so those fields must stay visible from this
 * package.
 */
public abstract class UserTodoViewModelBinder {

    /**
     * Takes the same use case type as bindLeaderTask but fills getTodoTask.
     */
    public static void bindTask(UserTodoViewModel userTodoViewModel, GetLeaderCertainTodoTask userTodoTask) {
        userTodoViewModel.getTodoTask = userTodoTask;
    }

    /**
     * Fills getLeaderTodoTask; the two fields may hold different instances.
     */
    public static void bindLeaderTask(UserTodoViewModel userTodoViewModel, GetLeaderCertainTodoTask userTodoTask) {
        userTodoViewModel.getLeaderTodoTask = userTodoTask;
    }

    public static void bindCategories(UserTodoViewModel userTodoViewModel, GetTodoCategories getTodoCategories) {
        userTodoViewModel.getTodoCategories = getTodoCategories;
    }
}
