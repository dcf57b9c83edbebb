package me.obteno.io.architecture.todo.staff;

public abstract class TodoStaffDetailClassName {
    public static String className = "me.obteno.io.architecture.todo.staff.TodoStaffDetailViewModel";
}
