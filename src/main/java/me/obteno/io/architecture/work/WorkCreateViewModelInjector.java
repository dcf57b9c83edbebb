/*
 * Static setters that each write one use-case field of an existing WorkCreateViewModel. They only
 * assign: there is no null check, a repeated call keeps the last value, and a field stays unset
 * until its setter has run. Because they are independent, calling order does not matter.
 */
package me.obteno.io.architecture.work;

import me.obteno.io.architecture.data.todo.usecase.AddWorkComponent;
import me.obteno.io.architecture.data.todo.usecase.UpdateWorkComponent;
import me.obteno.io.architecture.work.usecase.AddWorkCreateWidgets;
import me.obteno.io.architecture.work.usecase.GetWorkCreateWidgets;
import me.obteno.io.architecture.work.usecase.GetWorkFromCreateWidgets;
import me.obteno.io.architecture.work.usecase.RemoveWorkCreateWidgets;
import me.obteno.io.architecture.work.usecase.component.CopyWorkCreateYNCheck;

public abstract class WorkCreateViewModelInjector {
    // Setters for the injected fields.

    public static void setAddWorkComponent(WorkCreateViewModel vm, AddWorkComponent addWorkComponent) {
        vm.addWorkComponent = addWorkComponent;
    }

    public static void setAddWorkCreateWidgets(WorkCreateViewModel vm, AddWorkCreateWidgets addWorkCreateWidgets) {
        vm.addWorkCreateWidgets = addWorkCreateWidgets;
    }

    public static void setCopyWorkCreateYNCheck(WorkCreateViewModel vm, CopyWorkCreateYNCheck copyWorkCreateYNCheck) {
        vm.copyWorkCreateYNCheck = copyWorkCreateYNCheck;
    }

    public static void setGetWorkCreateWidgets(WorkCreateViewModel vm, GetWorkCreateWidgets getWorkCreateWidgets) {
        // The field name differs from the setter name: this setter fills workCreateWidgetsUseCase.
        vm.workCreateWidgetsUseCase = getWorkCreateWidgets;
    }

    public static void setGetWorkFromCreateWidgets(WorkCreateViewModel vm, GetWorkFromCreateWidgets getWorkFromCreateWidgets) {
        // Likewise, this setter fills workFromCreateWidgetsUseCase, not a field named after the
        // setter.
        vm.workFromCreateWidgetsUseCase = getWorkFromCreateWidgets;
    }

    public static void setRemoveWorkCreateWidgets(WorkCreateViewModel vm, RemoveWorkCreateWidgets removeWorkCreateWidgets) {
        vm.removeWorkCreateWidgets = removeWorkCreateWidgets;
    }

    public static void setUpdateWorkComponent(WorkCreateViewModel vm, UpdateWorkComponent updateWorkComponent) {
        vm.updateWorkComponent = updateWorkComponent;
    }
}
