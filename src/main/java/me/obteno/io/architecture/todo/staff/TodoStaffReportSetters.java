package me.obteno.io.architecture.todo.staff;

import me.obteno.io.architecture.data.todo.usecase.AddTodoReport;
import me.obteno.io.architecture.data.todo.usecase.UpdateTodoReport;

public abstract class TodoStaffReportSetters {
    /**
     * Replaces any earlier value; passing null leaves the field null.
     */
    public static void setAddTodoReport(TodoStaffDetailViewModel viewModel, AddTodoReport addTodoReport) {
        viewModel.addTodoReport = addTodoReport;
    }

    public static void setUpdateTodoReport(TodoStaffDetailViewModel viewModel, UpdateTodoReport updateTodoReport) {
        viewModel.updateTodoReport = updateTodoReport;
    }
}
