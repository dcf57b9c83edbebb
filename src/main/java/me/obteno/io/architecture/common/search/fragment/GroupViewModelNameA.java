/*
 * Mutable static string giving a view model's fully qualified class name.
 */
package me.obteno.io.architecture.common.search.fragment;

public abstract class GroupViewModelNameA {
    public static String viewModelName = "me.obteno.io.architecture.common.search.fragment.SearchGroupViewModel";
}
