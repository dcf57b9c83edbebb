/*
 * Holds the fully qualified SearchRealTimeBasicViewModel class name in a mutable static field.
 */
package me.obteno.io.architecture.common.search.fragment.realtime;

public abstract class SearchRealTimeBasicViewModelName {
    public static String className = "me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeBasicViewModel";
}
