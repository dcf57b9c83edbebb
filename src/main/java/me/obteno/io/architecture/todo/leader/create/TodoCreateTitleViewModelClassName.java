package me.obteno.io.architecture.todo.leader.create;

public abstract class TodoCreateTitleViewModelClassName {
    public static String className = "me.obteno.io.architecture.todo.leader.create.N0";
}
