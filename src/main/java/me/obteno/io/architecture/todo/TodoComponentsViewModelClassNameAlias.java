package me.obteno.io.architecture.todo;

public abstract class TodoComponentsViewModelClassNameAlias {
    /**
     * Holds the same name as the non-alias class; change both together.
     */
    public static String viewModelClassName = "me.obteno.io.architecture.todo.TodoComponentsViewModel";
}
