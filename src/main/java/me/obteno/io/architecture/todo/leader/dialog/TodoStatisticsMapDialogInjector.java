package me.obteno.io.architecture.todo.leader.dialog;

import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation;

/**
 * Field setter used by injection for the map dialog's navigation dependency.
 */
public abstract class TodoStatisticsMapDialogInjector {

    public static void setNavigation(
        TodoStatisticsMapDialogFragment fragment, WorkplaceNavigation instance) {
        // Writes the field directly, so it must be non-private and in this package.
        fragment.navigation = instance;
    }
}
