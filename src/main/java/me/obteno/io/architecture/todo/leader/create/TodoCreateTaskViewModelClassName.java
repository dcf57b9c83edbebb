package me.obteno.io.architecture.todo.leader.create;

public abstract class TodoCreateTaskViewModelClassName {
    public static String className = "me.obteno.io.architecture.todo.leader.create.TodoCreateTaskViewModel";
}
