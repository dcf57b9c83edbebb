package me.obteno.io.architecture.todo.leader.create;

import me.obteno.io.architecture.data.todo.usecase.AddWorkComponent;
import me.obteno.io.architecture.data.todo.usecase.DeleteWorkComponent;
import me.obteno.io.architecture.data.todo.usecase.UpdateWorkComponentIndex;
import me.obteno.io.architecture.work.usecase.AddWorkDirectionAddButton;
import me.obteno.io.architecture.work.usecase.AddWorkDirectionWidgets;
import me.obteno.io.architecture.work.usecase.FocusOffWorkDirectionWidgets;
import me.obteno.io.architecture.work.usecase.FocusOnWorkDirectionWidgets;
import me.obteno.io.architecture.work.usecase.GetWorkDirectionWidgets;
import me.obteno.io.architecture.work.usecase.RemoveWorkDirectionAddButton;
import me.obteno.io.architecture.work.usecase.RemoveWorkDirectionWidgets;
import me.obteno.io.architecture.work.usecase.UpdateWorkDirectionWidgets;

public abstract class TodoCreateTaskViewModelInjector {

    /**
     * The first eight setters take work-direction use cases from the work package: listing,
     * adding, updating and removing widgets, adding and removing the add button, and moving focus
     * on and off.
     */
    public static void injectGetWorkDirectionWidgets(TodoCreateTaskViewModel obj, GetWorkDirectionWidgets value) {
        obj.getWorkDirectionWidgetsUseCase = value;
    }

    public static void injectAddWorkDirectionWidgets(TodoCreateTaskViewModel obj, AddWorkDirectionWidgets value) {
        obj.addWorkDirectionWidgetsUseCase = value;
    }

    public static void injectAddWorkDirectionAddButton(TodoCreateTaskViewModel obj, AddWorkDirectionAddButton value) {
        obj.addWorkDirectionAddButtonUseCase = value;
    }

    public static void injectRemoveWorkDirectionAddButton(TodoCreateTaskViewModel obj, RemoveWorkDirectionAddButton value) {
        obj.removeWorkDirectionAddButtonUseCase = value;
    }

    public static void injectUpdateWorkDirectionWidgets(TodoCreateTaskViewModel obj, UpdateWorkDirectionWidgets value) {
        obj.updateWorkDirectionWidgetsUseCase = value;
    }

    /**
     * This field takes the widget remover and is separate from
     * removeWorkDirectionAddButtonUseCase, which is set above.
     */
    public static void injectRemoveWorkDirectionWidgets(TodoCreateTaskViewModel obj, RemoveWorkDirectionWidgets value) {
        obj.removeWorkDirectionWidgetsUseCase = value;
    }

    public static void injectFocusOnWorkDirectionWidgets(TodoCreateTaskViewModel obj, FocusOnWorkDirectionWidgets value) {
        obj.focusOnWorkDirectionWidgetsUseCase = value;
    }

    public static void injectFocusOffWorkDirectionWidgets(TodoCreateTaskViewModel obj, FocusOffWorkDirectionWidgets value) {
        obj.focusOffWorkDirectionWidgetsUseCase = value;
    }

    public static void injectAddWorkComponent(TodoCreateTaskViewModel obj, AddWorkComponent value) {
        obj.addWorkComponent = value;
    }

    public static void injectDeleteWorkComponent(TodoCreateTaskViewModel obj, DeleteWorkComponent value) {
        obj.deleteWorkComponent = value;
    }

    public static void injectUpdateWorkComponentIndex(TodoCreateTaskViewModel obj, UpdateWorkComponentIndex value) {
        obj.updateWorkComponentIndex = value;
    }
}
