package me.obteno.io.architecture.todo.leader;

import me.obteno.io.architecture.data.todo.usecase.DeleteTodoWork;
import me.obteno.io.architecture.data.todo.usecase.GetTodoDateStatistics;
import me.obteno.io.architecture.data.todo.usecase.GetTodoMapWorkplaceStatistics;
import me.obteno.io.architecture.data.todo.usecase.GetTodoSectionStatistics;
import me.obteno.io.architecture.data.todo.usecase.GetTodoUserStatistics;
import me.obteno.io.architecture.data.todo.usecase.GetTodoWork;
import me.obteno.io.architecture.data.todo.usecase.GetTodoWorkLeaderRepetition;
import me.obteno.io.architecture.data.todo.usecase.GetTodoWorkplaceStatistics;
import me.obteno.io.architecture.data.todo.usecase.ResendTodoPush;

public abstract class TodoResultViewModelInjector {

    public static void injectGetTodoSectionStatistics(TodoResultViewModel obj, GetTodoSectionStatistics value) {
        obj.sectionStatisticsUseCase = value;
    }

    public static void injectGetTodoWorkplaceStatistics(TodoResultViewModel obj, GetTodoWorkplaceStatistics value) {
        obj.workplaceStatisticsUseCase = value;
    }

    public static void injectGetTodoDateStatistics(TodoResultViewModel obj, GetTodoDateStatistics value) {
        obj.dateStatisticsUseCase = value;
    }

    /**
     * Writes mapWorkplaceStatisticsUseCase, a field separate from the plain workplace statistics
     * field set above.
     */
    public static void injectGetTodoMapWorkplaceStatistics(TodoResultViewModel obj, GetTodoMapWorkplaceStatistics value) {
        obj.mapWorkplaceStatisticsUseCase = value;
    }

    public static void injectGetTodoUserStatistics(TodoResultViewModel obj, GetTodoUserStatistics value) {
        obj.userStatisticsUseCase = value;
    }

    public static void injectGetTodoWorkLeaderRepetition(TodoResultViewModel obj, GetTodoWorkLeaderRepetition value) {
        obj.workLeaderRepetitionUseCase = value;
    }

    public static void injectGetTodoWork(TodoResultViewModel obj, GetTodoWork value) {
        obj.todoWorkUseCase = value;
    }

    public static void injectDeleteTodoWork(TodoResultViewModel obj, DeleteTodoWork value) {
        obj.deleteTodoWorkUseCase = value;
    }

    public static void injectResendTodoPush(TodoResultViewModel obj, ResendTodoPush value) {
        obj.resendTodoPushUseCase = value;
    }
}
