package me.obteno.io.architecture.todo.leader;

public abstract class TodoCreateViewModelClassName {
    public static String className = "me.obteno.io.architecture.todo.leader.TodoCreateViewModel";
}
