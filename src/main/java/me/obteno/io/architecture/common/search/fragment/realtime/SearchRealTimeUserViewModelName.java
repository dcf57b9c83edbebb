/*
 * Holds the fully qualified SearchRealTimeUserViewModel class name in a mutable static field.
 */
package me.obteno.io.architecture.common.search.fragment.realtime;

public abstract class SearchRealTimeUserViewModelName {
    public static String className = "me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeUserViewModel";
}
