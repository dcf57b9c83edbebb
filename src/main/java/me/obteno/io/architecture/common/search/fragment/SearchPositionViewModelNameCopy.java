/*
 * Holds the same SearchPositionViewModel class name, in its own mutable static field.
 */
package me.obteno.io.architecture.common.search.fragment;

public abstract class SearchPositionViewModelNameCopy {
    public static String className = "me.obteno.io.architecture.common.search.fragment.SearchPositionViewModel";
}
