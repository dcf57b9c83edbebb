package me.obteno.io.architecture.todo.leader.create;

public abstract class TodoCreateTaskViewModelKey {
    public static String className = "me.obteno.io.architecture.todo.leader.create.TodoCreateTaskViewModel";
}
