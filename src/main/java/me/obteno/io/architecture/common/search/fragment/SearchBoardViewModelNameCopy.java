/*
 * Holds the same SearchBoardViewModel class name, in its own mutable static field.
 */
package me.obteno.io.architecture.common.search.fragment;

public abstract class SearchBoardViewModelNameCopy {
    public static String className = "me.obteno.io.architecture.common.search.fragment.SearchBoardViewModel";
}
