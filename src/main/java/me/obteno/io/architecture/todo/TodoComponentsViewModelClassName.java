package me.obteno.io.architecture.todo;

public abstract class TodoComponentsViewModelClassName {
    /**
     * Must match the view model's fully qualified name exactly, or lookup by name fails.
     */
    public static String viewModelClassName = "me.obteno.io.architecture.todo.TodoComponentsViewModel";
}
