package me.obteno.io.architecture.todo.leader;

public abstract class TodoManagementViewModelKey {
    public static String className = "me.obteno.io.architecture.todo.leader.TodoManagementViewModel";
}
