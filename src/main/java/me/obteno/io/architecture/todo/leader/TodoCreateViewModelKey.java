package me.obteno.io.architecture.todo.leader;

public abstract class TodoCreateViewModelKey {
    public static String className = "me.obteno.io.architecture.todo.leader.TodoCreateViewModel";
}
