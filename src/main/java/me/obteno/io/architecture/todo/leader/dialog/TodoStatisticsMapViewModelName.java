package me.obteno.io.architecture.todo.leader.dialog;

public abstract class TodoStatisticsMapViewModelName {

    /**
     * Holds the history-independent map view model's fully qualified name as a string.
     */
    public static String viewModelClassName =
        "me.obteno.io.architecture.todo.leader.dialog.TodoStatisticsMapViewModel";
}
