/*
 * Holds UserTodoViewModel's fully qualified class name in a mutable static string.
 */
package me.obteno.io.architecture.users.detail.todo;

public abstract class UserTodoViewModelClassNamesCopy {

    public static String viewModelClassName = "me.obteno.io.architecture.users.detail.todo.UserTodoViewModel";
}
