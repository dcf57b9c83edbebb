package me.obteno.io.architecture.todo.leader.create;

import me.obteno.io.architecture.data.todo.usecase.UpdateTodoTemplatePeriod;
import me.obteno.io.architecture.data.todo.usecase.UpdateTodoWorkPeriod;

/**
 * Static setters that store the use cases straight into the view model fields, bypassing any
 * constructor.
 */
public abstract class TodoCreatePeriodAccessors {
    /**
     * Overwrites any earlier value; a null use case is stored as is.
     */
    public static void setTemplatePeriod(TodoPeriodViewModel viewModel, UpdateTodoTemplatePeriod useCase) {
        viewModel.updateTodoTemplatePeriod = useCase;
    }

    public static void setWorkPeriod(TodoPeriodViewModel viewModel, UpdateTodoWorkPeriod useCase) {
        viewModel.updateTodoWorkPeriod = useCase;
    }
}
