package me.obteno.io.architecture.todo;

public abstract class TodoLookupNameSecond {
    public static String className = "me.obteno.io.architecture.todo.o";
}
