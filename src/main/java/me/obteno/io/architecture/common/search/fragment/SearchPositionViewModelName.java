/*
 * Holds the fully qualified SearchPositionViewModel class name in a mutable static field.
 */
package me.obteno.io.architecture.common.search.fragment;

public abstract class SearchPositionViewModelName {
    public static String className = "me.obteno.io.architecture.common.search.fragment.SearchPositionViewModel";
}
