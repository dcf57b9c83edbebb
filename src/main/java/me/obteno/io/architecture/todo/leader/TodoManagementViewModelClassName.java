package me.obteno.io.architecture.todo.leader;

public abstract class TodoManagementViewModelClassName {
    public static String className = "me.obteno.io.architecture.todo.leader.TodoManagementViewModel";
}
