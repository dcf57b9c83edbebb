/*
 * Holds the same SearchRealTimeUserViewModel class name as SearchRealTimeUserViewModelName, in its
 * own static field.
 */
package me.obteno.io.architecture.common.search.fragment.realtime;

public abstract class SearchRealTimeUserViewModelNameCopy {
    public static String className = "me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeUserViewModel";
}
