package me.obteno.io.architecture.todo;

import me.obteno.domain.usecase.staff.CountFavoriteMenu;
import me.obteno.io.architecture.data.todo.usecase.CheckTodoComponentSync;

/**
 * Sets the activity's fields directly, so those fields cannot be private.
 */
public abstract class TodoStaffActivityInjector {
    /**
     * Stores the sync use case without checking it for null.
     */
    public static void injectSync(TodoStaffActivity instance, CheckTodoComponentSync sync) {
        instance.checkTodoComponentSync = sync;
    }

    public static void injectMenu(TodoStaffActivity instance, CountFavoriteMenu menu) {
        instance.countFavoriteMenu = menu;
    }
}
