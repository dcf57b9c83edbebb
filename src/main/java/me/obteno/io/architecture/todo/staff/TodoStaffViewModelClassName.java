package me.obteno.io.architecture.todo.staff;

/**
 * Holds the fully qualified ViewModel class name as a plain string; it must match the class's
 * package and name exactly.
 */
public abstract class TodoStaffViewModelClassName {
    public static String className = "me.obteno.io.architecture.todo.staff.TodoStaffDetailViewModel";
}
