/*
 * Holds the fully qualified SearchBoardViewModel class name in a mutable static field.
 */
package me.obteno.io.architecture.common.search.fragment;

public abstract class SearchBoardViewModelName {
    public static String className = "me.obteno.io.architecture.common.search.fragment.SearchBoardViewModel";
}
