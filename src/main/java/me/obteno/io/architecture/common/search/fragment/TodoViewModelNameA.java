/*
 * Mutable static string holding a view model's fully qualified class name.
 */
package me.obteno.io.architecture.common.search.fragment;

public abstract class TodoViewModelNameA {
    public static String todoViewModelName = "me.obteno.io.architecture.common.search.fragment.SearchTodoViewModel";
}
