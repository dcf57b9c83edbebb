package me.obteno.io.architecture.todo.leader;

public abstract class TodoResultViewModelKey {
    public static String className = "me.obteno.io.architecture.todo.leader.TodoResultViewModel";
}
